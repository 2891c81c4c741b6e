/*
 * A live Set view of a SmallSortedMap's entries: add, remove, contains, clear and size all act on
 * the backing map, and iteration goes through MapEntryIterator over the same map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    public final SmallSortedMap map;

    public MapEntrySet(SmallSortedMap map, ListOptions unused) {
        this.map = map;
    }

    @Override
    public boolean add(Object o) {
        Map.Entry entry = (Map.Entry) o;
        // A key already mapped to the same value reports false; a key mapped to a different value
        // is overwritten through putEntry and reported as added.
        if (!this.contains(entry)) {
            this.map.putEntry((Comparable) entry.getKey(), entry.getValue());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object stored = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Values match by reference first, then by equals, so two nulls also match.
        return stored == value || stored != null && stored.equals(value);
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(this.map, null);
    }

    @Override
    public boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        // Removes by key only when the stored value matched, so an entry carrying a different
        // value leaves the map untouched.
        if (this.contains(entry)) {
            this.map.remove(entry.getKey());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
