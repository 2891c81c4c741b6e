package unnamed;

import java.util.Iterator;

public final class IterableView extends MapEntrySet {
    public final zq2 sortedMap;

    public IterableView(zq2 sortedMap, ListOptions listOptions) {
        super(sortedMap, null);
        this.sortedMap = sortedMap;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a new ListIterator over the same sortedMap.
        return new ListIterator(sortedMap, null);
    }

}
