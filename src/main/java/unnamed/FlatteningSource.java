package unnamed;

import com.google.api.services.drive.model.File;

import java.util.Iterator;

/**
 * Hands out the files of an iterator that already runs across all pages of a Drive listing, one
 * per fetch, and null once it is used up.
 */
public final class FlatteningSource implements RecordIterable.PrefetchingIterator.ItemSource {
    public final Iterator<File> pages;

    public FlatteningSource(Iterator<File> pages) {
        this.pages = pages;
    }

    @Override
    public File fetch() {
        return pages.hasNext() ? pages.next() : null;
    }
}
