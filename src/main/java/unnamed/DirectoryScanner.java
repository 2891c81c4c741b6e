/*
 * Walks the document trees under the configured storage locations and publishes what it finds as
 * ScanState snapshots in scanState. startScan reads the locations, the active URIs, the storage
 * URIs and the navigate-to-any-folder preference, then submits them to the executor as a ScanTask.
 * processResults first republishes the earlier results that still pass the filters. It then
 * rescans every location depth first through scanDirectory, which posts a merged snapshot after
 * each folder. The last post holds only the folders found by this scan, so folders that have
 * vanished drop out at the end.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class DirectoryScanner {
    public final Context context;
    public final Executor executor = ThreadPools.newBoundedPool(2);
    public final AppPreferences mediaStore;
    public final StorageFolderManager settings;
    public final UriProgressTracker cache;
    public final MutableLiveData<Boolean> isScanning = new MutableLiveData<>(Boolean.FALSE);
    public final MediatorLiveData<ScanState> scanState = new MediatorLiveData<>();
    public final AtomicInteger scanCount = new AtomicInteger(0);

    public static class ScanEntry {
        public final Uri uri;
        public final Uri folderUri;
        public final String displayName;
        public final String mimeType;
        public final Location root;
        public final String folderPath;
        public final String displayFolderPath;

        public ScanEntry(Uri uri, Uri folderUri, String displayName, String mimeType, Location root, String folderPath, String displayFolderPath) {
            this.uri = uri;
            this.folderUri = folderUri;
            this.displayName = displayName;
            this.mimeType = mimeType;
            this.root = root;
            this.folderPath = folderPath;
            this.displayFolderPath = displayFolderPath;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || ScanEntry.class != obj.getClass()) {
                return false;
            }
            ScanEntry scanEntry = (ScanEntry) obj;
            return this.uri.equals(scanEntry.uri) && this.folderUri.equals(scanEntry.folderUri) && this.displayName.equals(scanEntry.displayName) && this.mimeType.equals(scanEntry.mimeType) && this.root.equals(scanEntry.root) && this.folderPath.equals(scanEntry.folderPath) && this.displayFolderPath.equals(scanEntry.displayFolderPath);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.uri, this.folderUri, this.displayName, this.mimeType, this.root, this.folderPath, this.displayFolderPath);
        }
    }

    public static class ScanState {
        public final Map<Uri, List<ScanEntry>> entriesByUri;
        public final List<Location> roots;

        public ScanState(Map<Uri, List<ScanEntry>> map, List<Location> list) {
            this.entriesByUri = map;
            this.roots = list;
        }
    }

    public DirectoryScanner(Context context, StorageFolderManager storageFolderManager, AppPreferences appPreferences, DeviceInfo deviceInfo, UriProgressTracker uriProgressTracker) {
        this.context = context;
        this.settings = storageFolderManager;
        this.mediaStore = appPreferences;
        this.cache = uriProgressTracker;
        MediatorLiveData<ScanState> state = this.scanState;
        // Changes to the stored locations reach this scanner through LocationsObserver.
        state.addSource(storageFolderManager.locationsLiveData, new LocationsObserver(this));
        // setValue must run on the main thread, so the scanner has to be built there. The empty
        // initial state gives observers a value before any scan has run.
        state.setValue(new ScanState(new HashMap<>(0), new ArrayList<>(0)));
    }

    /**
     * Stores the folder's entries in map, publishes a merged snapshot, then recurses into each
     * subfolder. Recursion depth equals folder depth, and every visited folder gets a map entry,
     * even when it is empty.
     */
    public final void scanDirectory(Location location, String path, Uri uri, Set<Uri> excluded, Set<Uri> storageUris, Map<Uri, List<ScanEntry>> map, boolean includeAll, ScanCallback scanCallback) {
        ArrayList subdirectories = new ArrayList();
        String displayPath = AndroidUtils.toDisplayPath(path);
        ArrayList<ScanEntry> entries = new ArrayList<>();
        // ChildVisitor is the only code that fills entries and subdirectories, and the directory
        // and hidden columns are requested for its use.
        FileUtils.queryChildren(this.context, uri, new ChildVisitor(this, excluded, includeAll, entries, uri, location, path, displayPath, storageUris, subdirectories), DocumentColumn.IS_DIRECTORY, DocumentColumn.IS_HIDDEN);
        map.put(uri, entries);
        // The callback must be a ScanProgress, or this cast fails. Fresh results are copied over
        // the merged map, so a rescanned folder replaces its earlier list while folders not yet
        // rescanned keep their old one. A new HashMap is posted so that later changes do not alter
        // a snapshot observers already hold. postValue keeps only the latest pending value, so
        // observers may skip some intermediate snapshots.
        ScanProgress progress = (ScanProgress) scanCallback;
        DirectoryScanner directoryScanner = progress.scanner;
        directoryScanner.copyInto(progress.results, progress.merged);
        directoryScanner.scanState.postValue(new ScanState(new HashMap<>(progress.merged), progress.locations));
        for (FileUtils.QueryResult queryResult : (ArrayList<FileUtils.QueryResult>) subdirectories) {
            // Child paths append "/name". A root with path "" therefore gives "/A" for its child A
            // and "/A/B" for A's child B.
            scanDirectory(location, StringHelper.newBuilderTwo(path, "/").append(queryResult.document.info.name).toString(), queryResult.uri, excluded, storageUris, map, includeAll, scanCallback);
        }
    }

    public final void copyInto(Map<Uri, List<ScanEntry>> map, Map<Uri, List<ScanEntry>> map2) {
        for (Map.Entry<Uri, List<ScanEntry>> entry : map.entrySet()) {
            map2.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * All scan inputs are gathered here, before the task is submitted, and are passed to it as
     * values.
     */
    public void startScan() {
        StorageFolderManager settings = this.settings;
        boolean isPro = ((DeviceInfoImpl) settings.settingsProvider).isPro();
        List<Location> locations = AndroidUtils.filterAvailable(settings.context, settings.getLocations(!isPro, true, ((DeviceInfoImpl) settings.settingsProvider).isPro(), true));
        Set<Uri> activeUris = this.cache.getActiveUris();
        Set<Uri> storageUris = AndroidUtils.getStorageUris(this.context);
        boolean shouldNavigateToAnyFolder = this.mediaStore.shouldNavigateToAnyFolder();
        try {
            this.executor.execute(new ScanTask(this, locations, activeUris, storageUris, shouldNavigateToAnyFolder));
            // setValue requires the main thread, so startScan must be called there. A rejected
            // submission leaves isScanning and scanCount unchanged.
            this.isScanning.setValue(this.scanCount.incrementAndGet() > 0);
        } catch (RejectedExecutionException unused) {
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * map holds the earlier results keyed by folder URI. A folder is kept only if it is not
     * excluded, still exists, and is not hidden, or includeAll is set; excluded entries are then
     * removed from its list. A folder whose hidden check throws is treated as visible.
     */
    public final void processResults(List<Location> list, Map<Uri, List<ScanEntry>> map, Set<Uri> excluded, Set<Uri> storageUris, boolean includeAll) {
        boolean hidden;
        HashMap hashMap = new HashMap();
        for (Map.Entry<Uri, List<ScanEntry>> entry : map.entrySet()) {
            Uri key = entry.getKey();
            if (!excluded.contains(key) && FileUtils.exists(this.context, key)) {
                Context context = this.context;
                try {
                    hidden = FileUtils.getDocument(context, key).isHidden();
                } catch (Exception e) {
                    Logger2.logException(e);
                    hidden = false;
                }
                if (!hidden || includeAll) {
                    ArrayList arrayList = new ArrayList();
                    for (ScanEntry scanEntry : entry.getValue()) {
                        if (!excluded.contains(scanEntry.uri)) {
                            arrayList.add(scanEntry);
                        }
                    }
                    hashMap.put(key, arrayList);
                }
            }
        }
        HashMap<Uri, List<ScanEntry>> hashMap2 = new HashMap<>();
        // Posting the surviving old results first lets observers see them while the rescan runs.
        // Nothing is posted when none survive.
        if (!hashMap.isEmpty()) {
            copyInto(hashMap2, hashMap);
            this.scanState.postValue(new ScanState(new HashMap(hashMap), list));
        }
        for (Location location : list) {
            // hashMap2 collects only the folders found by this scan, while hashMap holds the
            // merged view shown during the scan.
            scanDirectory(location, "", location.uri, excluded, storageUris, hashMap2, includeAll, new ScanProgress(this, hashMap2, hashMap, list));
        }
        // The final state uses only freshly scanned folders, so old folders the rescan did not
        // reach are dropped.
        this.scanState.postValue(new ScanState(hashMap2, list));
    }

    public interface ScanCallback {
    }
}
