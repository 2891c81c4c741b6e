package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * What a running scan has found so far. After each folder, the new results are merged into the
 * earlier ones and the merged map is published as the scanner's state.
 */
public final class ScanProgress implements DirectoryScanner.ScanCallback {
    public final DirectoryScanner scanner;
    /**
     * The folders scanned in this run.
     */
    public final Map<Uri, List<DirectoryScanner.ScanEntry>> results;
    /**
     * The kept results of the previous scan, with this run's results merged in.
     */
    public final Map<Uri, List<DirectoryScanner.ScanEntry>> merged;
    public final List<Location> locations;

    public ScanProgress(DirectoryScanner scanner, Map<Uri, List<DirectoryScanner.ScanEntry>> results,
                        Map<Uri, List<DirectoryScanner.ScanEntry>> merged, List<Location> locations) {
        this.scanner = scanner;
        this.results = results;
        this.merged = merged;
        this.locations = locations;
    }
}
