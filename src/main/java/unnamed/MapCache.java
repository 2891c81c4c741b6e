package unnamed;

import java.util.HashMap;

/**
 * Simple unsynchronized cache implementation backed by a map.
 */
public class MapCache<K,V> extends  AbstractCache<K,V> {

    public HashMap<K,Entry<K,V>> entries = new HashMap<>();

    @Override
    public Entry<K,V> findEntry(K key) {
        return entries.get(key);
    }


    public boolean contains(K key) {
        return entries.containsKey(key);
    }


    /**
     * Never overwrites. An existing key keeps its entry and returns the old value. A new key is
     * stored and returns null.
     */
    @Override
    public V putValue(K key, V value) {
        Entry<K,V> old = entries.get(key);

        if(old != null) {
            return old.value;
        }
        else {
            entries.put(key, createEntry(key, value));
            return null;
        }
    }


    @Override
    public V removeValue(K key) {
        // The superclass runs first, while the entry is still in the map.
        V value = super.removeValue(key);

        entries.remove(key);

        return value;
    }

}
