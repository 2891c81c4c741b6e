/*
 * Gives map entries equality, hashing and a "key=value" string. Each of the three methods reads
 * the key from the KeyedEntry field by casting this, and reads the value through the abstract
 * getValue.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdz;

import java.util.Map;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    @Override
    public abstract V getValue();

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Key and value are each compared through zzdz.zza. A non-entry argument returns false
        // before any comparison.
        if (!zzdz.zza(((KeyedEntry) this).key, entry.getKey()) || !zzdz.zza(getValue(), entry.getValue())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object obj = ((KeyedEntry) this).key;
        int i = 0;
        // A null key or null value contributes 0, so the result is the key hash XOR the value
        // hash, as Map.Entry requires.
        int hashCode = obj == null ? 0 : obj.hashCode();
        V value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(((KeyedEntry) this).key);
        String valueOf2 = String.valueOf(getValue());
        int capacity = valueOf.length() + 1;
        // The builder capacity is the key length, plus one for "=", plus the value length; for
        // example, key "a" and value "bc" give 4.
        return StringHelper.concatThreeStrings(valueOf2.length() + capacity, valueOf, "=", valueOf2);
    }
}
