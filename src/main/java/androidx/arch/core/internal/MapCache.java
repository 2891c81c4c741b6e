/*
 * Mirrors the parent map's entries in a HashMap keyed the same way, so get, contains and
 * putIfAbsent take one hash lookup while the parent still holds every entry.
 */
package androidx.arch.core.internal;

import java.util.HashMap;

/**
 * Simple unsynchronized cache implementation backed by a map.
 */
public class MapCache<K,V> extends  SafeIterableMap<K,V> {

    public HashMap<K,Entry<K,V>> entries = new HashMap<>();

    @Override
    public Entry<K,V> get(K key) {
        return entries.get(key);
    }


    public boolean contains(K key) {
        return entries.containsKey(key);
    }


    @Override
    public V putIfAbsent(K key, V value) {
        Entry<K,V> old = entries.get(key);

        if(old != null) {
            return old.mValue;
        }
        else {
            // The parent's put returns the entry it stored; caching that same object keeps both
            // maps pointing at one entry.
            entries.put(key, put(key, value));
            return null;
        }
    }


    @Override
    public V remove(K key) {
        V value = super.remove(key);

        entries.remove(key);

        return value;
    }

}
