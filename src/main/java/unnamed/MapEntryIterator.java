package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Iterates over the array entries of the map first, then over its overflow entries. */
public final class MapEntryIterator implements Iterator {
  /**
   * Index of the last array entry returned, -1 before the first next(). It moves past
   * entryList.size() once overflow entries are returned.
   */
  public int position;
  public boolean nextCalled;
  public final SmallSortedMap fieldSet;
  public Iterator overflowIterator;

  public final Iterator getOverflowIterator() {
    // Created on first use from overflowEntries' entry set and reused afterwards.
    if (overflowIterator == null) {
      overflowIterator = fieldSet.overflowEntries.entrySet().iterator();
    }
    return overflowIterator;
  }

  public MapEntryIterator(
      SmallSortedMap fieldSet, ListOptions ignore) {
    this.fieldSet = fieldSet;
    position = -1;
  }

  @Override
  public final boolean hasNext() {
    return (position + 1 < fieldSet.entryList.size())
        || (!fieldSet.overflowEntries.isEmpty() && getOverflowIterator().hasNext());
  }

  @Override
  public final Object next() {
    nextCalled = true;
    if (++position < fieldSet.entryList.size()) {
      return (Map.Entry) fieldSet.entryList.get(position);
    }
    return (Map.Entry) getOverflowIterator().next();
  }

  /**
   * Allowed once per next(). Removing an array entry decrements position, so the entry that shifts
   * into that slot is returned next.
   */
  @Override
  public final void remove() {
    if (!nextCalled) {
      throw new IllegalStateException("remove() was called before next()");
    }

    nextCalled = false;
    int h = SmallSortedMap.EMPTY_INDEX;
    fieldSet.checkMutable();
    if (position < fieldSet.entryList.size()) {
      fieldSet.removeArrayEntry(position--);
    } else {
      getOverflowIterator().remove();
    }
  }
}
