/*
 * Keeps per-URI progress as LiveData and collects the set of URIs currently in use. Progress
 * reports create or update a MutableLiveData holder in liveDataByUri, while indeterminate reports
 * replace the holder outright. getActiveUris unions the staged file's URI, the URIs read from the
 * FileDatabase, and the URIs added through addPendingUri. All access to the map and to the pending
 * set happens under the tracker's own lock.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class UriProgressTracker {
    public final RecordingPrefs dataSource;
    public final FileDatabase cache;
    public final Map<Uri, LiveData<ProgressState>> liveDataByUri = new HashMap();
    public final Set<Uri> pendingUris = new HashSet();

    /**
     * Immutable snapshot of one URI's progress. Indeterminate states store 0 as their progress.
     */
    public static class ProgressState {
        public final ProgressType type;
        public final Stage stage;
        public final float progress;
        public final PendingIntent pendingIntent;

        public enum ProgressType {
            DETERMINATE,
            INDETERMINATE
        }

        public enum Stage {
            MAKING_VIDEO, UNKNOWN
        }

        public ProgressState(ProgressType type, Stage stage, float f, PendingIntent pendingIntent) {
            this.type = type;
            this.stage = stage;
            this.progress = f;
            this.pendingIntent = pendingIntent;
        }
    }

    public UriProgressTracker(RecordingPrefs recordingPrefs, FileDatabase fileDatabase) {
        this.dataSource = recordingPrefs;
        this.cache = fileDatabase;
    }

    public synchronized void removeLiveData(Uri uri) {
        this.liveDataByUri.remove(uri);
    }

    public synchronized Set<Uri> getActiveUris() {
        HashSet hashSet;
        ArrayList list;
        hashSet = new HashSet();
        // When there is no staged file, it adds nothing to the result.
        if (this.dataSource.getStagedFile() != null) {
            hashSet.add(this.dataSource.getStagedFile().uri);
        }
        FileDatabase fileDatabase = this.cache;
        // The database's lock is held while UriCollectTask fills the list, nested inside this
        // tracker's lock. Code that takes both locks has to take them in this same order.
        synchronized (fileDatabase) {
            list = new ArrayList();
            FileDatabase.runSafely(new UriCollectTask(fileDatabase, list));
        }
        hashSet.addAll(list);
        // Returns a new set, so callers can change it without touching the tracker's state.
        hashSet.addAll(this.pendingUris);
        return hashSet;
    }

    public synchronized void addPendingUri(Uri uri) {
        this.pendingUris.add(uri);
    }

    public void setProgress(Uri uri, float f) {
        // Reports from here always use the UNKNOWN stage and attach no PendingIntent.
        ProgressState.Stage stage = ProgressState.Stage.UNKNOWN;
        synchronized (this) {
            updateProgress(uri, stage, f, null);
        }
    }

    /**
     * Every map value must be a MutableLiveData, or this cast fails. An existing holder is updated in
     * place so its current observers see the new state. A holder is created only on the first
     * report for a URI.
     */
    public synchronized void updateProgress(Uri uri, ProgressState.Stage stage, float f, PendingIntent pendingIntent) {
        ProgressState.ProgressType progressType = ProgressState.ProgressType.DETERMINATE;
        MutableLiveData<ProgressState> viewHolder = (MutableLiveData<ProgressState>) this.liveDataByUri.get(uri);
        if (viewHolder == null) {
            // A new holder starts out holding the state directly. An existing holder gets
            // postValue, which delivers on the main thread and can be merged with other pending
            // posts.
            viewHolder = new MutableLiveData<>(new ProgressState(progressType, stage, f, pendingIntent));
            this.liveDataByUri.put(uri, viewHolder);
        } else {
            viewHolder.postValue(new ProgressState(progressType, stage, f, pendingIntent));
        }
    }

    public void setIndeterminate(Uri uri) {
        ProgressState.Stage stage = ProgressState.Stage.UNKNOWN;
        synchronized (this) {
            putIndeterminate(uri, stage, null);
        }
    }

    public synchronized void putIndeterminate(Uri uri, ProgressState.Stage stage, PendingIntent pendingIntent) {
        // Always installs a new holder with progress 0 and replaces any existing one, so observers
        // have to fetch the holder from the map again to see later reports.
        this.liveDataByUri.put(uri, new MutableLiveData<>(new ProgressState(ProgressState.ProgressType.INDETERMINATE, stage, 0.0f, pendingIntent)));
    }

    public synchronized void removePendingUri(Uri uri) {
        this.pendingUris.remove(uri);
    }
}
