/*
 * String-keyed map over an object's declared fields plus an overflow map for all other keys. Each
 * get, put, set and remove first looks up the key in the ClassFields of the runtime class. A
 * matching field is read or written through its FieldInfo; any other key goes to unknownFields,
 * lowercased with Locale.US when IGNORE_CASE is set. Size and iteration use EntrySet, which lists
 * the field entries from a FieldMap view first and the unknown entries after them.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class GenericData extends AbstractMap<String, Object> implements Cloneable {
  public final ClassFields classInfo;
  /**
   * Holds keys that match no declared field. With ignoreCase they are stored lowercased, and every
   * lookup lowercases the key the same way.
   */
  public Map<String, Object> unknownFields = new CompactMap<>();

  public GenericData() {
    this(EnumSet.noneOf(Feature.class));
  }

  public GenericData(EnumSet<Feature> features) {
    // Field metadata is looked up by runtime class, so each subclass sees its own fields. Case
    // folding is fixed at construction.
    this.classInfo = ClassFields.of(getClass(), features.contains(Feature.IGNORE_CASE));
  }

  /**
   * Returns a clone of this instance whose field values and unknown fields are copied.
   */
  public GenericData copyData() {
    GenericData genericData;
    try {
      // Object.clone makes a shallow copy that shares unknownFields; the next two lines replace
      // the copied state so that changing the copy does not change the original.
      genericData = (GenericData) super.clone();
    } catch (CloneNotSupportedException e) {
      // impossible
      throw new IllegalStateException(e);
    }
    ReflectionUtil.deepCopy(this, genericData);
    genericData.unknownFields = ReflectionUtil.clone(this.unknownFields);
    return genericData;
  }

  @Override
  public Object clone() {
    return copyData();
  }

  /**
   * Works like put, but returns this for chaining instead of the old value; putAll sends every
   * entry through here.
   */
  public GenericData set(String fieldName, Object value) {
    FieldInfo fieldInfo = classInfo.getFieldInfo(fieldName);
    if (fieldInfo != null) {
      fieldInfo.setValue(this, value);
    } else {
      // Lowercasing happens only after the field lookup fails. With ignoreCase, an unknown key
      // "Foo" is stored as "foo", and a later get("FOO") finds it.
      if (classInfo.ignoreCase) {
        fieldName = fieldName.toLowerCase(Locale.US);
      }
      unknownFields.put(fieldName, value);
    }
    return this;
  }

  @Override
  public final Object get(Object name) {
    // Keys that are not strings never match anything, so null is returned instead of an exception.
    if (!(name instanceof String)) {
      return null;
    }
    String fieldName = (String) name;
    FieldInfo fieldInfo = classInfo.getFieldInfo(fieldName);
    if (fieldInfo != null) {
      return fieldInfo.getValue(this);
    }
    if (classInfo.ignoreCase) {
      fieldName = fieldName.toLowerCase(Locale.US);
    }
    return unknownFields.get(fieldName);
  }

  @Override
  public final Object remove(Object name) {
    if (!(name instanceof String)) {
      return null;
    }
    String fieldName = (String) name;
    FieldInfo fieldInfo = classInfo.getFieldInfo(fieldName);
    if (fieldInfo != null) {
      // Keys backed by declared fields cannot be removed; only unknown keys can.
      throw new UnsupportedOperationException();
    }
    if (classInfo.ignoreCase) {
      fieldName = fieldName.toLowerCase(Locale.US);
    }
    return unknownFields.remove(fieldName);
  }

  @Override
  public final Object put(String name, Object value) {
    Object oldValue;
    FieldInfo fieldInfo = classInfo.getFieldInfo(name);
    if (fieldInfo != null) {
      // The old value is read before the write so that put can return it, as the Map contract
      // requires.
      oldValue = fieldInfo.getValue(this);
      fieldInfo.setValue(this, value);
    } else {
      if (classInfo.ignoreCase) {
        name = name.toLowerCase(Locale.US);
      }
      oldValue = unknownFields.put(name, value);
    }
    return oldValue;
  }

  @Override
  public final void putAll(Map<? extends String, ?> map) {
    for (Entry<? extends String, ?> entry : map.entrySet()) {
      set(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public Set<Entry<String, Object>> entrySet() {
    return new EntrySet();
  }

  @Override
  public int hashCode() {
    // Includes classInfo in the hash to stay consistent with equals, which requires the same
    // classInfo on both sides.
    return Objects.hash(super.hashCode(), classInfo);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null || !(obj instanceof GenericData)) {
      return false;
    }
    GenericData other = (GenericData) obj;
    return super.equals(other) && Objects.equals(classInfo, other.classInfo);
  }

  @Override
  public String toString() {
    return StringHelper.appendAndToString(
        StringHelper.newBuilderOne("GenericData{classInfo=").append(classInfo.names).append(", "),
        super.toString(),
        "}");
  }

  public enum Feature {
    IGNORE_CASE;

    Feature() {}
  }

  /**
   * Live view that is built fresh on each entrySet call and reflects the current fields and
   * unknownFields.
   */
  public final class EntrySet extends AbstractSet<Map.Entry<String, Object>> {
    public final FieldMap.EntrySet classEntrySet;

    public EntrySet() {
      FieldMap classMap =
          new FieldMap(GenericData.this, GenericData.this.classInfo.ignoreCase);
      classEntrySet = classMap.new EntrySet();
    }

    /**
     * Empties unknownFields and passes clear on to the FieldMap entry set; what happens to field
     * values is up to FieldMap.
     */
    @Override
    public void clear() {
      unknownFields.clear();
      classEntrySet.clear();
    }

    @Override
    public Iterator<Entry<String, Object>> iterator() {
      return new FieldIterator(classEntrySet);
    }

    @Override
    public int size() {
      // Size is the number of unknown entries plus the number of field entries counted by the
      // FieldMap entry set.
      int unknownSize = unknownFields.size();
      return unknownSize + classEntrySet.size();
    }
  }

  public final class FieldIterator implements Iterator<Map.Entry<String, Object>> {
    public final Iterator<Map.Entry<String, Object>> classEntries;
    public final Iterator<Map.Entry<String, Object>> mapEntries;

    /**
     * Becomes true once the field entries run out; after that, next reads only from unknownFields.
     */
    public boolean inMap;

    public FieldIterator(FieldMap.EntrySet classEntrySet) {
      this.classEntries = classEntrySet.iterator();
      this.mapEntries = GenericData.this.unknownFields.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
      // Stays true while either source still has entries.
      return classEntries.hasNext() || mapEntries.hasNext();
    }

    @Override
    public Map.Entry<String, Object> next() {
      // Field entries come first, then the unknown fields.
      if (!inMap) {
        Map.Entry<String, Object> entry;
        if (classEntries.hasNext()) {
          entry = classEntries.next();
          return entry;
        } else {
          inMap = true;
        }
      }
      Map.Entry<String, Object> entry = mapEntries.next();
      return entry;
    }

    @Override
    public void remove() {
      if (inMap) {
        mapEntries.remove();
      }
      classEntries.remove();
    }
  }
}
