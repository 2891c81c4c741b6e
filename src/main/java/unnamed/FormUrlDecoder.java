/*
 * Parses application/x-www-form-urlencoded text from a Reader into the fields of an object, or
 * into the object itself when it is a Map. parseForm reads one character at a time, builds a name
 * and a value for each pair, and percent-decodes both when asked. It then routes the value by the
 * field's declared type: array fields are collected in ArrayValues and written once at the end,
 * collection fields are appended to, and other fields are overwritten. CONTENT_TYPE is the form
 * media type with the default charset attached.
 */
package unnamed;

import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FormUrlDecoder implements ContentParser {
    public static final String CONTENT_TYPE;

    static {
        MediaType mediaType = new MediaType("application/x-www-form-urlencoded");
        Charset charset = CharsetDefaults.DEFAULT_CHARSET;
        // When there is no default charset, the charset parameter is set to null.
        mediaType.setParameter("charset", charset == null ? null : charset.name());
        CONTENT_TYPE = mediaType.build();
    }

    public static void parseForm(Reader reader, Object obj, boolean decodeEscapes) {
        try {
            Class<?> cls = obj.getClass();
            ClassFields classFields = ClassFields.of(cls);
            List<Type> asList = Arrays.asList(cls);
            GenericData genericData = GenericData.class.isAssignableFrom(cls) ? (GenericData) obj : null;
            Map map = Map.class.isAssignableFrom(cls) ? (Map) obj : null;
            ArrayValues arrayValues = new ArrayValues(obj);
            StringWriter nameWriter = new StringWriter();
            StringWriter valueWriter = new StringWriter();
            boolean readingName = true;
            while (true) {
                int read = reader.read();
                // 38 is '&', which ends a name/value pair
                if (read != -1 && read != 38) {
                    // 61 is '=', which separates the name from the value
                    if (read == 61) {
                        // Only the first '=' switches to the value, and later ones are kept, so
                        // "b=x=y" gives name "b" and value "x=y".
                        if (readingName) {
                            readingName = false;
                        } else {
                            valueWriter.write(read);
                        }
                    } else if (readingName) {
                        nameWriter.write(read);
                    } else {
                        valueWriter.write(read);
                    }
                } else {
                    // A pair ends at '&' or at end of input. For "a=1&&c", the empty middle pair
                    // has an empty name and is dropped, and "c" becomes name "c" with value "".
                    String name = decodeEscapes ? PercentDecoder.decode(nameWriter.toString()) : nameWriter.toString();
                    if (name.length() != 0) {
                        String value = decodeEscapes ? PercentDecoder.decode(valueWriter.toString()) : valueWriter.toString();
                        FieldInfo fieldInfo = classFields.getField(name);
                        if (fieldInfo != null) {
                            Type type = ReflectionUtil.resolve(asList, fieldInfo.getGenericType());
                            if (ArrayIterators.isArray(type)) {
                                // An array field cannot grow in place, so each value goes to
                                // arrayValues, and apply builds the arrays at end of input.
                                Class componentClass = ArrayIterators.rawClass(asList, ArrayIterators.componentType(type));
                                arrayValues.put(fieldInfo.field, componentClass, parseValue(componentClass, asList, value));
                            } else if (ArrayIterators.isAssignable(ArrayIterators.rawClass(asList, type), Iterable.class)) {
                                // A null collection field is created once from its declared type
                                // and then reused, so "t=1&t=2" leaves two elements in it.
                                Collection collection = (Collection) fieldInfo.getValue(obj);
                                if (collection == null) {
                                    collection = ReflectionUtil.newCollection(type);
                                    fieldInfo.setValue(obj, collection);
                                }
                                Type elementType = type == Object.class ? null : ArrayIterators.iterableParameter(type);
                                collection.add(parseValue(elementType, asList, value));
                            } else {
                                // A plain field keeps only the last value of a repeated name.
                                fieldInfo.setValue(obj, parseValue(type, asList, value));
                            }
                        } else if (map != null) {
                            // A name with no matching field is stored only when the object is a
                            // Map, as a list of raw strings per name; a GenericData target is
                            // written through its own set method. Otherwise the pair is dropped.
                            ArrayList arrayList = (ArrayList) map.get(name);
                            if (arrayList == null) {
                                arrayList = new ArrayList();
                                if (genericData != null) {
                                    genericData.set(name, arrayList);
                                } else {
                                    map.put(name, arrayList);
                                }
                            }
                            arrayList.add(value);
                        }
                    }
                    // New writers reset the state for the next pair. The end-of-input check comes
                    // after the pair is stored, so the last pair is not lost.
                    nameWriter = new StringWriter();
                    valueWriter = new StringWriter();
                    readingName = true;
                    if (read == -1) {
                        arrayValues.apply();
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every failure, including an IOException from the reader, propagates unwrapped to the
            // caller.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the type against the target class before converting the string.
     */
    public static Object parseValue(Type type, List<Type> list, String str) {
        return ReflectionUtil.parsePrimitive(ReflectionUtil.resolve(list, type), str);
    }

    // Rethrows checked exceptions from the reader without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
