package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One scan of a {@link DirectoryScanner}, run on its executor: the previous results are filtered,
 * then every location is scanned again. When it ends, the scan count goes down and isScanning is
 * cleared once no other scan is left.
 */
public final class ScanTask implements Runnable {
    public final DirectoryScanner scanner;
    public final List<Location> locations;
    /**
     * Files in use (being recorded, transferred or imported); they are left out of the results.
     */
    public final Set<Uri> excluded;
    public final Set<Uri> storageUris;
    /**
     * Whether hidden folders are scanned too.
     */
    public final boolean includeAll;

    public ScanTask(DirectoryScanner scanner, List<Location> locations, Set<Uri> excluded, Set<Uri> storageUris,
                    boolean includeAll) {
        this.scanner = scanner;
        this.locations = locations;
        this.excluded = excluded;
        this.storageUris = storageUris;
        this.includeAll = includeAll;
    }

    @Override
    public void run() {
        try {
            final DirectoryScanner.ScanState previous = scanner.scanState.getValue();
            final Map<Uri, List<DirectoryScanner.ScanEntry>> previousEntries =
                    previous != null ? previous.entriesByUri : new HashMap<>(0);
            scanner.processResults(locations, previousEntries, excluded, storageUris, includeAll);
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            scanner.isScanning.postValue(scanner.scanCount.decrementAndGet() > 0);
        }
    }
}
