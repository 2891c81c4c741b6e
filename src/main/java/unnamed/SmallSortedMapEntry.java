/*
 * Mutable map entry bound to an owning SmallSortedMap and ordered by its key, so entries can be
 * sorted. Equality and hash code follow the Map.Entry rules, so it equals any other Map.Entry with
 * an equal key and value. setValue consults the owner before any change.
 */
package unnamed;

import java.util.Map;

public final class SmallSortedMapEntry implements Comparable<SmallSortedMapEntry>, Map.Entry<Comparable, Object> {

    public final Comparable key;
    public final SmallSortedMap owner;
    public Object value;

    public SmallSortedMapEntry(SmallSortedMap owner, Map.Entry entry) {
        // Casts the source key to Comparable; a key that is not Comparable fails with
        // ClassCastException.
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    public SmallSortedMapEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public int compareTo(SmallSortedMapEntry entry) {
        // Compares keys only; a null key here throws NullPointerException.
        return key.compareTo(entry.key);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }

        Map.Entry<?, ?> other = (Map.Entry<?,?>) o;
        return equals(key, other.getKey()) && equals(value, other.getValue());
    }

    @Override
    public Comparable getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return ((key == null) ? 0 : key.hashCode()) ^
                ((value == null) ? 0 : value.hashCode());
    }

    /**
     * Sets or replaces the value for this entry.
     */
    @Override
    public Object setValue(Object newValue) {
        // Runs before the assignment, so if the owner rejects the change by throwing, the old
        // value stays.
        owner.checkMutable();
        final Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

    /** equals() that handles null values. */
    private static boolean equals(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
