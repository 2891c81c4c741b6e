// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of Guava's ImmutableEntry (a map entry that cannot be changed), under the name the
// app's copies give it.
package unnamed;

public class KeyedEntry<K, V> extends AbstractMapEntry<K, V> {
    public final K key;
    public final V value;

    public KeyedEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }
}
