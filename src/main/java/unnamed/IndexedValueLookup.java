/*
 * Lookup by int position, giving a ViewComponent entry and an int kind.
 */
package unnamed;

public interface IndexedValueLookup {
    ViewComponent getEntry(int paramInt);

    int getEntryKind(int paramInt);
}
