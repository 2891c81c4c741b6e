package unnamed;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Starts a new scan of a {@link DirectoryScanner} whenever the list of storage locations changes.
 */
public final class LocationsObserver implements Observer<List<Location>> {
    public final DirectoryScanner scanner;

    public LocationsObserver(DirectoryScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onChanged(List<Location> locations) {
        scanner.startScan();
    }
}
