package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the cloud upload activity shown on the cloud status screen: every recording the export
 * queue knows, with where it stands (queued, uploading, uploaded or failed). The queue is the
 * app's {@link CacheSource}.
 */
public class CloudUploadManager {
    public final Context context;
    public final ExportQueue exportQueue;

    public CloudUploadManager(Context context, ExportQueue exportQueue) {
        this.context = context;
        this.exportQueue = exportQueue;
    }

    /**
     * One recording in the upload activity.
     */
    public static class Entry {
        public final Uri uri;
        public final String name;
        public final ExportQueue.QueueStatus status;

        public Entry(Uri uri, String name, ExportQueue.QueueStatus status) {
            this.uri = uri;
            this.name = name;
            this.status = status;
        }
    }

    /**
     * The upload activity at one moment: the entries, the one uploading first, then failed,
     * queued and uploaded ones, and whether any upload failed.
     */
    public static class UploadState {
        public final List<Entry> entries;
        public final boolean hasFailedUploads;

        public UploadState(List<Entry> entries, boolean hasFailedUploads) {
            this.entries = entries;
            this.hasFailedUploads = hasFailedUploads;
        }
    }

    /**
     * Reads the state from the database; call it off the main thread.
     */
    public UploadState loadState() {
        final List<Entry> entries = new ArrayList<>();
        boolean failed = false;
        if (exportQueue instanceof CacheSource) {
            final CacheSource queue = (CacheSource) exportQueue;
            final List<Uri> uris = queue.database.getFileUris();
            final HashMap<Uri, FileDatabase.QueueRecord> records = queue.database.getRecordsByUri(uris);
            for (Uri uri : uris) {
                final FileDatabase.QueueRecord record = records.get(uri);
                if (record == null) {
                    continue;
                }
                final ExportQueue.QueueStatus status = queue.getQueueStatus(uri, () -> record.state);
                if (status == ExportQueue.QueueStatus.NOT_QUEUED) {
                    continue;
                }
                failed |= status == ExportQueue.QueueStatus.TRANSIENT_FAILED;
                entries.add(new Entry(uri, nameOf(uri), status));
            }
        }
        Collections.sort(entries, (a, b) -> Integer.compare(rank(a.status), rank(b.status)));
        return new UploadState(entries, failed);
    }

    public static int rank(ExportQueue.QueueStatus status) {
        switch (status) {
            case TRANSIENT_UPLOADING:
                return 0;
            case TRANSIENT_FAILED:
                return 1;
            case QUEUED:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * The file name a recording's uri ends with ("/music/note.m4a" gives "note.m4a").
     */
    public static String nameOf(Uri uri) {
        final String last = uri.getLastPathSegment();
        if (last == null) {
            return uri.toString();
        }
        final int slash = last.lastIndexOf('/');
        return slash >= 0 ? last.substring(slash + 1) : last;
    }
}
