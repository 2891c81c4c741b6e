/*
 * Implements a sorted map that keeps its smallest keys, at most maxArraySize of them, in an
 * ordered list searched by binary search, and puts larger keys in a TreeMap. putEntry and
 * removeArrayEntry keep every overflow key greater than every list key, so get and containsKey
 * look in the list first and then in the overflow map. Both collections start as shared empty
 * placeholders and are swapped for an ArrayList or a TreeMap on first insert. makeImmutable
 * freezes the map, after which put, remove and clear throw from checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap {
    public final int maxArraySize;
    /**
     * Entries in ascending key order. putEntry evicts before inserting, so the size never exceeds
     * maxArraySize.
     */
    public List<SmallSortedMapEntry> entryList;
    public Map<K, V> overflowEntries;
    /**
     * Descending view of the same TreeMap as overflowEntries, replaced together with it in
     * getOverflowMap.
     */
    public Map<K, V> descendingOverflowMap;
    public boolean isImmutable;
    public volatile MapEntrySet entrySetView;
    public volatile IterableView descendingEntrySetView;
    public static final int EMPTY_INDEX = 0;

    public SmallSortedMap(int i, ListOptions accessor) {
        this.maxArraySize = i;
        this.entryList = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.descendingOverflowMap = Collections.emptyMap();
    }

    public final int indexOfKey(K key) {
        // The last entry is compared first, so a key above every list key returns at once. With
        // keys 10, 20, 30, key 40 gives -(2 + 2) = -4, meaning insertion index 3.
        int arrayCount = this.getArrayCount() - 1;
        if (arrayCount >= 0) {
            int a2 = key.compareTo((K) this.entryList.get(arrayCount)
                    .key);
            if (a2 > 0) {
                return -(arrayCount + 2);
            }
            if (a2 == 0) {
                return arrayCount;
            }
        }

        int i = 0;
        while (i <= arrayCount) {
            int j = (i + arrayCount) / 2;
            int k = key.compareTo((K) this.entryList.get(j)
                    .key);
            if (k < 0) {
                arrayCount = j - 1;
            } else if (k > 0) {
                i = j + 1;
            } else {
                return j;
            }
        }
        // A miss returns -(insertion index + 1). With keys 10, 20, 30, key 25 ends with i = 2 and
        // returns -3.
        return -(i + 1);
    }

    public final int getArrayCount() {
        return this.entryList.size();
    }

    public final Map.Entry<K, V> getArrayEntry(int i) {
        return (Map.Entry) this.entryList.get(i);
    }

    public final V removeArrayEntry(int i) {
        this.checkMutable();
        final V result = (V) this.entryList.remove(i)
                .value;
        // Refilling from the overflow map's smallest entry, appended at the end, keeps the list
        // ordered and keeps overflow keys above list keys.
        if (!this.overflowEntries.isEmpty()) {
            final Iterator<Map.Entry<K, V>> entryIterator = getOverflowMap().entrySet()
                    .iterator();
            this.entryList.add(new SmallSortedMapEntry(this, entryIterator.next()));
            entryIterator.remove();
        }
        return result;
    }

    public void makeImmutable() {
        if (!this.isImmutable) {
            // Only the overflow maps are wrapped as unmodifiable, and empty ones become the shared
            // empty map.
            this.overflowEntries = this.overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowEntries);
            this.descendingOverflowMap = this.descendingOverflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.descendingOverflowMap);
            this.isImmutable = true;
        }
    }

    @Override
    public void clear() {
        this.checkMutable();
        // Empty collections are left alone, so the shared empty placeholders are never touched.
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    @Override
    public boolean containsKey(Object other) {
        final Comparable comparable = (Comparable) other;
        // The key must be Comparable, or this cast throws ClassCastException.
        return this.indexOfKey((K) comparable) >= 0 || this.overflowEntries.containsKey(comparable);
    }

    public final Iterable<Map.Entry<K, V>> getOverflowEntries() {
        if (this.overflowEntries.isEmpty()) {
            return (Iterable<Map.Entry<K, V>>) (Iterable) EmptySet.ITERABLE;
        }
        return this.overflowEntries.entrySet();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapEntrySet(this, null);
        }
        return this.entrySetView;
    }

    @Override
    public boolean equals(Object other) {
        boolean ret = true;
        if (this != other) {
            if (!(other instanceof SmallSortedMap)) {
                return super.equals(other);
            }
            SmallSortedMap<K, V> otherMap = (SmallSortedMap<K, V>) other;
            int size = this.size();
            if (size != otherMap.size()) {
                return false;
            }

            int arrayCount = this.getArrayCount();
            int otherArrayCount = otherMap.getArrayCount();
            // With different list sizes the entries cannot be matched by position, so the general
            // entry set comparison decides.
            if (arrayCount != otherArrayCount) {
                return this.entrySet()
                        .equals(otherMap.entrySet());
            }

            for (int i = 0; i < arrayCount; i++) {
                if (!this.getArrayEntry(i)
                        .equals(otherMap.getArrayEntry(i))) {
                    return false;
                }
            }

            // Once the list entries match, only the overflow maps remain to compare, and that step
            // is skipped when the whole map fits in the list.
            if (arrayCount != size) {
                return this.overflowEntries.equals(otherMap.overflowEntries);
            }

            ret = true;
        }

        return ret;
    }

    @Override
    public V get(Object other) {
        final Comparable comparable = (Comparable) other;
        final int i = this.indexOfKey((K) comparable);
        return i >= 0 ? (V) this.entryList.get(i)
                .value : this.overflowEntries.get(comparable);
    }

    @Override
    public int hashCode() {
        int ret = 0;
        int arrayCount = getArrayCount();

        for (int i = 0; i < arrayCount; i += 1) {
            ret += this.entryList.get(i)
                    .hashCode();
        }

        if (this.overflowEntries.size() > 0) {
            ret = ret + this.overflowEntries.hashCode();
        }

        return ret;
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final SortedMap<K, V> getOverflowMap() {
        this.checkMutable();
        // The first overflow insert replaces the placeholder with a TreeMap and takes its
        // descending view, so both fields share one map.
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            final TreeMap<K, V> overflowEntriesCasted = new TreeMap<>();
            this.overflowEntries = overflowEntriesCasted;
            this.descendingOverflowMap = overflowEntriesCasted.descendingMap();
        }
        return (SortedMap<K, V>) this.overflowEntries;
    }

    public final V putEntry(K key, V obj) {
        V entryValue;
        checkMutable();
        int idx = indexOfKey(key);
        if (idx >= 0) {
            SmallSortedMapEntry entry = entryList.get(idx);
            entry.owner.checkMutable();
            entryValue = (V) entry.value;
            entry.value = obj;
        } else {
            checkMutable();
            // The first insert swaps the empty placeholder for an ArrayList sized to maxArraySize.
            if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
                entryList = new ArrayList(maxArraySize);
            }
            idx = -(idx + 1);
            // An insertion point at or past the list capacity means the key is larger than every
            // list key, so it goes straight to the overflow map.
            if (idx >= maxArraySize) {
                return getOverflowMap().put(key, obj);
            }
            // The array is full: move its last entry into the overflow map
            if (entryList.size() == maxArraySize) {
                SmallSortedMapEntry lastEntry = entryList.remove(maxArraySize - 1);
                getOverflowMap().put((K) lastEntry.key, (V) lastEntry.value);
            }
            // With maxArraySize 2 and keys 10 and 20, putting 15 moves 20 to the overflow map and
            // leaves 10 and 15 in the list.
            entryList.add(idx, new SmallSortedMapEntry(this, key, obj));
            entryValue = null;
        }
        return entryValue;
    }

    @Override
    public Object put(Object key, Object value) {
        return putEntry((K) (Comparable) key, (V) value);
    }

    @Override
    public V remove(Object obj) {
        V remove;
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey((K) comparable);
        if (indexOfKey >= 0) {
            remove = removeArrayEntry(indexOfKey);
        } else if (overflowEntries.isEmpty()) {
            remove = null;
        } else {
            remove = overflowEntries.remove(comparable);
        }
        return remove;
    }

    @Override
    public int size() {
        return entryList.size() + overflowEntries.size();
    }
}
