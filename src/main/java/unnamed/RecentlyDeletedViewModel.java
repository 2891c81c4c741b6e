package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Model of the recently-deleted screen: the recently deleted files under every storage location,
 * newest first, with the user's selection. Listing runs on the executor; the list, selection and
 * messages are published on the main thread.
 */
public final class RecentlyDeletedViewModel extends RecentlyDeletedController {
    public final MutableLiveData<List<ListItem>> items = new MutableLiveData<>();
    /** True when the last listing found nothing. */
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    /** True while a listing runs. */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<OnceResult<String>> snackbarMessage = new MutableLiveData<>();
    /** Selected files; touched on the main thread only. */
    public final Set<RecentlyDeletedManager.RecentlyDeletedFile> selectedFiles = new HashSet<>();
    /** The files of the last listing, newest deletion first. */
    public List<RecentlyDeletedManager.RecentlyDeletedFile> files = Collections.emptyList();
    /** How many files the last listing found. */
    public int totalCount;

    public RecentlyDeletedViewModel(Application application) {
        super(application);
    }

    /**
     * Lists the recently deleted files again in the background, then publishes them. Selected
     * files that are gone are dropped from the selection.
     */
    public void refresh() {
        loadingState.setValue(Boolean.TRUE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<RecentlyDeletedManager.RecentlyDeletedFile> listed = manager.listRecentlyDeleted();
                // Newest deletion first; names are the tie-break so the order is stable.
                Collections.sort(listed, new Comparator<RecentlyDeletedManager.RecentlyDeletedFile>() {
                    @Override
                    public int compare(RecentlyDeletedManager.RecentlyDeletedFile a,
                                       RecentlyDeletedManager.RecentlyDeletedFile b) {
                        final int byTime = Long.compare(RecentlyDeletedManager.parseDeleteTime(b.name, b.uri),
                                RecentlyDeletedManager.parseDeleteTime(a.name, a.uri));
                        return byTime != 0 ? byTime : a.getOriginalName().compareToIgnoreCase(b.getOriginalName());
                    }
                });
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        files = listed;
                        totalCount = listed.size();
                        selectedFiles.retainAll(new HashSet<>(listed));
                        updateItems();
                        loadingState.setValue(Boolean.FALSE);
                    }
                });
            }
        });
    }

    /**
     * Publishes the rows for the current files and selection.
     */
    public void updateItems() {
        final List<ListItem> list = new ArrayList<>(files.size());
        for (RecentlyDeletedManager.RecentlyDeletedFile file : files) {
            list.add(new FileItem(file, selectedFiles.contains(file),
                    RecentlyDeletedManager.parseDeleteTime(file.name, file.uri)));
        }
        items.setValue(list);
        emptyState.setValue(list.isEmpty());
    }

    public int getSelectedCount() {
        return selectedFiles.size();
    }

    /**
     * Adds file to the selection, or removes it when it is already selected.
     */
    public void toggleSelection(RecentlyDeletedManager.RecentlyDeletedFile file) {
        if (!selectedFiles.remove(file)) {
            selectedFiles.add(file);
        }
        updateItems();
    }

    @Override
    public void onRestoreResult(RestoreResult result) {
        final List<String> names = new ArrayList<>();
        for (RestoredFile restored : result.restored) {
            names.add(restored.name);
        }
        final List<String> failedNames = new ArrayList<>();
        for (RecentlyDeletedManager.RecentlyDeletedFile file : result.failed) {
            failedNames.add(file.getOriginalName());
        }
        if (!failedNames.isEmpty()) {
            postMessage(R.string.couldNotRecover, failedNames);
        } else if (!names.isEmpty()) {
            postMessage(R.string.recovered, names);
        }
        finishAction();
    }

    @Override
    public void onDeleteResult(int deletedCount, List<RecentlyDeletedManager.RecentlyDeletedFile> failed) {
        if (!failed.isEmpty()) {
            final List<String> failedNames = new ArrayList<>();
            for (RecentlyDeletedManager.RecentlyDeletedFile file : failed) {
                failedNames.add(file.getOriginalName());
            }
            postMessage(R.string.couldNotDelete, failedNames);
        }
        finishAction();
    }

    /**
     * After a restore or delete: the selection ends, this list reloads and the other file lists
     * are told to refresh.
     */
    private void finishAction() {
        selectedFiles.clear();
        refresh();
        RecorderHelpers.broadcastAction(application, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        RecorderHelpers.broadcastAction(application, "BROADCAST_REFRESH_AVAILABLE_SPACE");
    }

    /**
     * Posts a message naming the one file, or counting several ("items" plural).
     */
    private void postMessage(int messageRes, List<String> names) {
        final String what = application.getResources().getQuantityString(R.plurals.items, names.size(),
                names.size() == 1 ? names.get(0) : String.valueOf(names.size()));
        snackbarMessage.setValue(new OnceResult<>(application.getString(messageRes, what)));
    }

    /**
     * A row of the list.
     */
    public abstract static class ListItem {
    }

    /**
     * A recently deleted file, whether it is selected, and when it will be removed for good.
     */
    public static final class FileItem extends ListItem {
        public final RecentlyDeletedManager.RecentlyDeletedFile file;
        public final boolean selected;
        public final long expiryTime;

        public FileItem(RecentlyDeletedManager.RecentlyDeletedFile file, boolean selected, long expiryTime) {
            this.file = file;
            this.selected = selected;
            this.expiryTime = expiryTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FileItem that = (FileItem) o;
            return selected == that.selected && expiryTime == that.expiryTime && file.equals(that.file);
        }

        @Override
        public int hashCode() {
            return Objects.hash(file, selected, expiryTime);
        }
    }
}
