// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement): the
// SDK's copy of protobuf's SmallSortedMap.DescendingEntryIterator: the entries of a SmallSortedMap
// from the largest key down.
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class DescendingEntryIterator implements Iterator<Map.Entry> {
    private final SmallSortedMap map;
    private int position;
    private Iterator<Map.Entry> overflowIterator;

    public DescendingEntryIterator(SmallSortedMap map, ListOptions unused) {
        this.map = map;
        this.position = map.entryList.size();
    }

    @Override
    public boolean hasNext() {
        return (position > 0 && position <= map.entryList.size()) || overflowIterator().hasNext();
    }

    /** The overflow entries come first, as they hold the largest keys. */
    @Override
    public Map.Entry next() {
        if (overflowIterator().hasNext()) {
            return overflowIterator().next();
        }
        return (Map.Entry) map.entryList.get(--position);
    }

    private Iterator<Map.Entry> overflowIterator() {
        if (overflowIterator == null) {
            overflowIterator = map.descendingOverflowMap.entrySet().iterator();
        }
        return overflowIterator;
    }
}
