/*
 * Single-use iterable over Drive files. Its iterator chains a ChainedNodeIterator, a
 * FlatteningSource and two prefetching iterators, then wraps each file in a DriveEntryFactory. The
 * prefetching iterators hold at most one fetched file, treat null from their source as the end,
 * and turn IOException into WrappedRuntimeException.
 */
package unnamed;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class RecordIterable implements Iterable<DriveEntryFactory> {

  public final DriveClientFactory source;
  public final String key;
  public final FileList reader;
  public final String suffix;
  public ConvertingIterator cachedIterator;

  public RecordIterable(DriveClientFactory source, String key, FileList reader, String suffix) {
    this.source = source;
    this.key = key;
    this.reader = reader;
    this.suffix = suffix;
  }

  @Override
  public synchronized Iterator<DriveEntryFactory> iterator() {
    // A second call throws IllegalStateException, so the iterable can be traversed only once.
    if (cachedIterator != null) {
      throw new IllegalStateException("iterator already created");
    }
    cachedIterator = new ConvertingIterator(source, key, reader, suffix);
    return cachedIterator;
  }

  public static class ConvertingIterator implements Iterator<DriveEntryFactory> {

    public final DriveClientFactory source;
    public final String key;
    public final Iterator<File> iterator;

    public ConvertingIterator(DriveClientFactory source, String key, FileList reader, String suffix) {
      this.source = source;
      this.key = key;
      // The inner iterator prefetches from the source, the outer one from the flattened results.
      PrefetchingIterator pages = new PrefetchingIterator(new ChainedNodeIterator(reader,
          source, key, suffix));
      iterator = new PrefetchingIterator(new FlatteningSource(pages));
    }

    @Override
    public synchronized boolean hasNext() {
      return iterator.hasNext();
    }

    @Override
    public DriveEntryFactory next() {
      synchronized (this) {
        File file = iterator.next();
        // Each file becomes a GoogleDriveFile built from its id, paired with the file itself.
        return new DriveEntryFactory(new GoogleDriveFile(source, key, file.getId()), file);
      }
    }

    @Override
    public synchronized void remove() {
      // The wrapped PrefetchingIterator rejects removal, so this always throws
      // UnsupportedOperationException.
      iterator.remove();
    }
  }

  public static class PrefetchingIterator implements Iterator<File> {

    public final ItemSource source;
    public File pending;

    public PrefetchingIterator(ItemSource source) {
      this.source = source;
    }

    @Override
    public synchronized boolean hasNext() {
      // Fetching only when nothing is pending lets repeated hasNext calls return the same item.
      // Once the source has returned null, each call asks it again.
      fetch();
      return pending != null;
    }

    @Override
    public File next() {
      File next;
      synchronized (this) {
        fetch();
        next = pending;
        if (next == null) {
          throw new NoSuchElementException();
        }
        // Clearing pending makes the next call fetch a fresh item.
        pending = null;
      }
      return next;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }

    public final void fetch() {
      try {
        if (pending == null) {
          pending = source.fetch();
        }
      } catch (IOException e) {
        throw new WrappedRuntimeException(e);
      }
    }

    public interface ItemSource {
      File fetch() throws IOException;
    }
  }
}
