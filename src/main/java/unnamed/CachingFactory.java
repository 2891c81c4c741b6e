/*
 * Wraps another IndexedValueLookup so that each entry is built as a CachingEntry sharing this
 * factory's context, cache and delegate. getEntry creates a new CachingEntry on every call, while
 * getEntryKind defers straight to the delegate.
 */
package unnamed;

import android.content.Context;

public class CachingFactory implements IndexedValueLookup {
    public final Context context;
    public final EntryCache cache;
    public final IndexedValueLookup delegate;

    public CachingFactory(final Context context, final EntryCache cache, final IndexedValueLookup delegate) {
        this.context = context;
        this.cache = cache;
        this.delegate = delegate;
    }

    @Override
    public ViewComponent getEntry(final int n) {
        return new CachingEntry(this.context, this.cache, this.delegate, n);
    }

    @Override
    public int getEntryKind(final int n) {
        return this.delegate.getEntryKind(n);
    }
}
