package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

/**
 * The queue of recordings waiting for cloud auto export, and of cloud rename requests.
 * {@link CacheSource} implements it on top of FileDatabase.
 */
public interface ExportQueue {
    /**
     * Where a recording stands in the export queue.
     */
    enum QueueStatus {
        NOT_QUEUED,
        QUEUED,
        UPLOADED,
        TRANSIENT_UPLOADING,
        TRANSIENT_FAILED,
    }

    /**
     * A pending cloud rename request: its database record, the local file whose new name the cloud
     * copy should take, and that cloud copy.
     */
    final class QueueEntry {
        public final FileDatabase.TransferRecord record;
        public final Uri fileUri;
        public final CloudFile<?> file;

        public QueueEntry(FileDatabase.TransferRecord record, Uri fileUri, CloudFile<?> file) {
            this.record = record;
            this.fileUri = fileUri;
            this.file = file;
        }
    }

    /**
     * Queues the recording for export when auto export is on.
     */
    void enqueueExport(Uri uri);

    /**
     * Returns the pending rename requests whose remote file still resolves.
     */
    List<QueueEntry> getPendingRecords();

    /**
     * Marks the recording as uploading to remoteUri.
     */
    void startTransientUpload(Uri uri, Uri remoteUri);

    /**
     * Removes a handled rename request.
     */
    void removeRecord(QueueEntry entry);

    /**
     * Completes a pending destination action that needs the given activity.
     */
    void handlePendingResult(Activity activity);

    /**
     * Starts an export pass.
     */
    void triggerExport();
}
