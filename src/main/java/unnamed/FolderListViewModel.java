package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Model of one folder in the folder selector (one per FolderSelectorFileListFragment): the
 * folder's contents, folders first, loaded in the background; the load error, if any; and the
 * user's selection.
 */
public final class FolderListViewModel extends FolderViewModel {
    /** A file named like this in a folder hides it from the media scanner. */
    public static final String NO_MEDIA_FILE = ".nomedia";

    public final Executor executor = ThreadPools.newUnboundedPool();
    public final UriProgressTracker progressTracker;
    /** Tells which recording is in progress, so it isn't moved or copied. */
    public final RecordingPrefs activeRecording;

    /** The folder shown; set by the fragment from its arguments. */
    public Location location;
    /** The activity-wide state the folder's emptiness and selection count are published to. */
    public FileListViewModel.FileListState fileListState;

    public final MutableLiveData<List<FolderItem>> folders = new MutableLiveData<>();
    /** Why the folder couldn't be listed; null after a successful load. */
    public final MutableLiveData<FolderContents.ScanResult.ScanError> errors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /** The listing a {@link UriLoadTask} loaded, posted from its thread. */
    public final MutableLiveData<FolderContents.ScanResult> result = new MutableLiveData<>();
    /** The selected URIs, published by updateSelection. */
    public final MutableLiveData<Set<Uri>> selection = new MutableLiveData<>();
    /** The selection being edited; touched on the main thread only. */
    public final Set<Uri> selectedUris = new LinkedHashSet<>();
    /** Whether the folder holds a .nomedia file, as of the last load. */
    public boolean excludedFromMediaScan;
    /** Publishes each listing a {@link UriLoadTask} posts. */
    private final Observer<FolderContents.ScanResult> resultObserver = new Observer<FolderContents.ScanResult>() {
        @Override
        public void onChanged(FolderContents.ScanResult scanResult) {
            publish(scanResult);
        }
    };

    public FolderListViewModel(Application application) {
        super(application);
        final ServiceLocator serviceLocator = ((GoogleApplication) application).serviceLocator;
        this.progressTracker = serviceLocator.progressTracker;
        this.activeRecording = serviceLocator.accountStore;
        result.observeForever(resultObserver);
    }

    @Override
    protected void onCleared() {
        result.removeObserver(resultObserver);
    }

    public Uri getCurrentFolder() {
        return Objects.requireNonNull(location).uri;
    }

    public int getSelectionCount() {
        return selectedUris.size();
    }

    public Collection<Uri> getSelectedUris() {
        return new ArrayList<>(selectedUris);
    }

    public boolean isExcludedFromMediaScan() {
        return excludedFromMediaScan;
    }

    /**
     * Publishes the selection; URIs no longer listed are dropped from it first.
     */
    public void updateSelection() {
        final List<FolderItem> list = folders.getValue();
        if (list != null) {
            final Set<Uri> listed = new HashSet<>();
            for (FolderItem item : list) {
                listed.add(item.entry.uri);
            }
            selectedUris.retainAll(listed);
        }
        selection.setValue(new LinkedHashSet<>(selectedUris));
        if (fileListState != null) {
            fileListState.selectedCount.setValue(selectedUris.size());
        }
    }

    /**
     * Adds uri to the selection, or removes it when it is already selected, and publishes it.
     */
    public void toggleSelection(Uri uri) {
        if (!selectedUris.remove(uri)) {
            selectedUris.add(uri);
        }
        updateSelection();
    }

    /**
     * Lists the folder again in the background.
     */
    public void refresh() {
        if (location == null) {
            return;
        }
        final Uri folder = location.uri;
        loading.setValue(Boolean.TRUE);
        executor.execute(new UriLoadTask(this, folder));
    }

    /**
     * Lists folder: sub-folders first, then files, each by name. Runs off the main thread.
     */
    public final FolderContents.ScanResult load(Uri folder) {
        if (!RecorderHelpers.hasUriAccess(application, folder)) {
            return new FolderContents.ScanResult("file".equals(folder.getScheme())
                    ? FolderContents.ScanResult.ScanError.NEEDS_PERMISSION
                    : FolderContents.ScanResult.ScanError.FOLDER_NOT_READABLE);
        }
        if (!FileUtils.exists(application, folder)) {
            return new FolderContents.ScanResult(FolderContents.ScanResult.ScanError.FOLDER_DOESNT_EXIST);
        }
        final ArrayList<FileUtils.FileEntry> children = FileUtils.listChildren(application, folder);
        if (children == null) {
            return new FolderContents.ScanResult(FileUtils.isReadable(application, folder)
                    ? FolderContents.ScanResult.ScanError.OTHER
                    : FolderContents.ScanResult.ScanError.FOLDER_NOT_READABLE);
        }
        final ArrayList<FolderContents.FileEntry> entries = new ArrayList<>(children.size());
        for (FileUtils.FileEntry child : children) {
            final String name = child.info.metadata.name;
            if (name == null) {
                continue;
            }
            final boolean isDirectory = child.info.isDirectory(application);
            final LiveData<UriProgressTracker.ProgressState> status;
            synchronized (progressTracker) {
                status = progressTracker.liveDataByUri.get(child.uri);
            }
            // The fourth argument makes folders the selectable (openable) entries.
            entries.add(new FolderContents.FileEntry(child.uri, name, false, isDirectory, status));
        }
        Collections.sort(entries, new Comparator<FolderContents.FileEntry>() {
            @Override
            public int compare(FolderContents.FileEntry a, FolderContents.FileEntry b) {
                if (a.isSelectable != b.isSelectable) {
                    return a.isSelectable ? -1 : 1;
                }
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        return new FolderContents.ScanResult(entries, false);
    }

    /**
     * Called by a {@link UriLoadTask} when its load ended, whether it succeeded or not.
     */
    public void onLoadFinished() {
        loading.postValue(Boolean.FALSE);
    }

    private static boolean containsNoMedia(List<FolderContents.FileEntry> entries) {
        for (FolderContents.FileEntry entry : entries) {
            if (NO_MEDIA_FILE.equals(entry.name)) {
                return true;
            }
        }
        return false;
    }

    private void publish(FolderContents.ScanResult result) {
        excludedFromMediaScan = result.entries != null && containsNoMedia(result.entries);
        if (result.entries != null) {
            final List<FolderItem> items = new ArrayList<>(result.entries.size());
            for (FolderContents.FileEntry entry : result.entries) {
                // Hidden entries (a leading dot, such as .nomedia) are not listed.
                if (!entry.name.startsWith(".")) {
                    items.add(new FolderItem(entry, selectedUris.contains(entry.uri)));
                }
            }
            errors.setValue(null);
            folders.setValue(items);
            if (fileListState != null) {
                fileListState.emptyState.setValue(items.isEmpty());
            }
        } else {
            Logger2.logInfo("Couldn't list " + location + ": " + result.fileEntry);
            folders.setValue(Collections.<FolderItem>emptyList());
            errors.setValue(result.fileEntry);
        }
        loading.setValue(Boolean.FALSE);
        updateSelection();
    }

    /**
     * A row of the folder list: the entry and whether it is selected.
     */
    public static final class FolderItem {
        public final FolderContents.FileEntry entry;
        public boolean selected;

        public FolderItem(FolderContents.FileEntry entry, boolean selected) {
            this.entry = entry;
            this.selected = selected;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FolderItem that = (FolderItem) o;
            return selected == that.selected && entry.equals(that.entry);
        }

        @Override
        public int hashCode() {
            return Objects.hash(entry, selected);
        }
    }
}
