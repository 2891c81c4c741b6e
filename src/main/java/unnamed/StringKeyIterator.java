/*
 * Iterates the strings that zzeqf.zza returns for the given source. It fetches them once at
 * construction and refuses removal.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqf;

import java.util.Iterator;

public final class StringKeyIterator implements Iterator {
    public Iterator<String> delegate;
    public final zzeqf source;

    public StringKeyIterator(zzeqf zzeqfVar) {
        this.source = zzeqfVar;
        this.delegate = zzeqf.zza(zzeqfVar).iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return (String) delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
