/*
 * Serializes a Java value as JSON by checking its runtime type and calling the matching method on
 * the generator of the JsonWriter that this object must be. Null markers, strings, numbers,
 * booleans, literals, arrays and iterables, and enums are tried in that order; anything else is
 * written as an object. Arrays and objects call writeValue again for each element or field. The
 * isJsonString flag writes numbers as strings; arrays and maps pass it down unchanged, while other
 * objects compute it again for each field from the JsonString annotation.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

/**
 * Writes JSON by serializing Java values.
 *
 */
public abstract class JsonValueWriter
    implements Closeable, Flushable {

  /**
   * Serializes the given value.
   *
   * @param isJsonString {@code true} to serialize numbers as strings
   * @param value Java value to serialize; {@code null} writes nothing
   */
  public final void writeValue(boolean isJsonString, Object value) throws IOException {
    // A Java null writes nothing, so null array elements are left out; JSON null comes only from
    // the ReflectionUtil.isNull check or an enum with no name.
    if (value == null) {
      return;
    }
    Class<?> valueClass = value.getClass();
    // Every subclass must be a JsonWriter, or any non-null value throws ClassCastException here.
    JsonWriter writer = (JsonWriter) this;
    if (ReflectionUtil.isNull(value)) {
      writer.generator.writeNull();
    } else if (value instanceof String) {
      String str = (String) value;
      writer.generator.writeString(str);
    } else if (value instanceof Number) {
      // Example: with isJsonString true, Integer 42 is written as the string "42", whatever the
      // number's type.
      if (isJsonString) {
        writer.generator.writeString(value.toString());
      } else if (value instanceof BigDecimal) {
        BigDecimal number = (BigDecimal) value;
        writer.generator.writeBigNumber(number);
      } else if (value instanceof BigInteger) {
        BigInteger number = (BigInteger) value;
        writer.generator.writeBigNumber(number);
      } else if (value instanceof Long) {
        long number = ((Long) value).longValue();
        writer.generator.writeWholeNumber(number);
      } else if (value instanceof Float) {
        float number = ((Number) value).floatValue();
        // Infinite and NaN values reach checkArgument as a false condition before anything is
        // written.
        AppUtils.checkArgument(
            !Float.isInfinite(number) && !Float.isNaN(number));
        writer.generator.writeFloatingNumber(number);
      } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
        int number = ((Number) value).intValue();
        writer.generator.writeWholeNumber(number);
      } else {
        double number = ((Number) value).doubleValue();
        AppUtils.checkArgument(
            !Double.isInfinite(number) && !Double.isNaN(number));
        writer.generator.writeFloatingNumber(number);
      }
    } else if (value instanceof Boolean) {
      boolean booleanValue = (Boolean) value;
      writer.generator.writeBoolean(booleanValue);
    } else if (value instanceof JsonLiteral) {
      // A literal's text goes through the same writeString call that ordinary strings use.
      String json = ((JsonLiteral) value).getText();
      writer.generator.writeString(json);
    } else if (((value instanceof Iterable) || valueClass.isArray())
        && !(value instanceof Map) && !(value instanceof GenericData)) {
      // Maps and GenericData values skip this branch even if they are iterable, so they are
      // written as objects below.
      writer.generator.writeStartArray();
      // Each element is written with the same isJsonString flag.
      for (Object arrayValue : ArrayIterators.iterableOf(value)) {
        writeValue(isJsonString, arrayValue);
      }
      writer.generator.writeEndArray();
    } else if (valueClass.isEnum()) {
      String name = FieldInfo.of((Enum<?>) value).name;
      if (name == null) {
        writer.generator.writeNull();
      } else {
        writer.generator.writeString(name);
      }
    } else {
      writer.generator.writeStartObject();
      // A GenericData value never counts as a map, so its entries get the per-field annotation
      // lookup through ClassFields.
      boolean isMap = value instanceof Map && !(value instanceof GenericData);
      ClassFields classFields = isMap ? null : ClassFields.of(valueClass);
      for (Map.Entry<String, Object> entry : ReflectionUtil.toMap(value).entrySet()) {
        Object fieldValue = entry.getValue();
        // Entries with a null value are skipped, name included, so they are left out instead of
        // written as null.
        if (fieldValue != null) {
          String name = entry.getKey();
          boolean dataOnly;
          // Map entries keep the caller's flag because they have no field that could carry an
          // annotation.
          if (isMap) {
            dataOnly = isJsonString;
          } else {
            // Fields annotated with JsonString are written as strings
            FieldInfo fieldInfo = classFields.getFieldInfo(name);
            Field field = fieldInfo == null ? null : fieldInfo.field;
            // A key with no field info, or a field without JsonString, writes its numbers as plain
            // numbers.
            dataOnly = field != null && field.getAnnotation(JsonString.class) != null;
          }
          writer.generator.writeFieldName(name);
          writeValue(dataOnly, fieldValue);
        }
      }
      writer.generator.writeEndObject();
    }
  }
}
