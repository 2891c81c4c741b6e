/*
 * A MapEntrySet view over a SmallSortedMap whose iterator method returns a new
 * DescendingEntryIterator over that map on each call.
 */
package unnamed;

import java.util.Iterator;

public final class IterableView extends MapEntrySet {
    public final SmallSortedMap sortedMap;

    public IterableView(SmallSortedMap sortedMap, ListOptions listOptions) {
        super(sortedMap, null);
        this.sortedMap = sortedMap;
    }

    @Override
    public final Iterator iterator() {
        return new DescendingEntryIterator(sortedMap, null);
    }

}
