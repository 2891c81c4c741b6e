package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

/**
 * What happens to a recording once it's saved, and the cancel of a recording in progress. A
 * cancel asked for while recording is queued as {@link #pendingCancel} and carried out when that
 * file is saved; file work runs on {@link #executor}, one task at a time.
 */
public class RecordingManager {
    public final Context context;
    public final FileDatabase fileDatabase;
    public final UriProgressTracker progressTracker;
    public final NotificationHelper messages;
    public final ExportWorker exportWorker;
    public final RecentlyDeletedManager recentlyDeletedManager;
    public final DynamicShortcutManager shortcutManager;
    public final ExecutorService executor = ThreadPools.newUnboundedPool();

    /**
     * The cancel to carry out when its file is saved, or null. Set and cleared on the main thread.
     */
    public volatile CancelRequest pendingCancel;
    /**
     * When the current recording started, in milliseconds since the epoch; -1 while stopped.
     */
    public volatile long lastRecordingStartTime = -1L;
    /**
     * The size the current recording's file had before this recording appended to it; -1 when
     * the recording went to a new file.
     */
    public volatile long appendedFileOriginalSize = -1L;

    public RecordingManager(Context context,
                            FileDatabase fileDatabase,
                            UriProgressTracker progressTracker,
                            NotificationHelper messages,
                            ExportWorker exportWorker,
                            RecentlyDeletedManager recentlyDeletedManager,
                            DynamicShortcutManager shortcutManager) {
        this.context = context;
        this.fileDatabase = fileDatabase;
        this.progressTracker = progressTracker;
        this.messages = messages;
        this.exportWorker = exportWorker;
        this.recentlyDeletedManager = recentlyDeletedManager;
        this.shortcutManager = shortcutManager;
    }

    /**
     * A cancel the user confirmed while recording.
     */
    public static final class CancelRequest {
        /**
         * The recording to cancel.
         */
        public final Uri fileUri;
        /**
         * The folder the recording is in.
         */
        public final Uri destinationUri;
        /**
         * The folder's name, for the message shown when the cancel fails.
         */
        public final String fileName;
        /**
         * True to send the recording to Recently Deleted, where it can be restored, when that is
         * enabled; false to delete it outright.
         */
        public final boolean shouldNotify;
        /**
         * The start time of the recording the cancel was asked for.
         */
        public final long recordingTime;

        public CancelRequest(Uri fileUri, Uri destinationUri, String fileName, boolean shouldNotify, long recordingTime) {
            this.fileUri = fileUri;
            this.destinationUri = destinationUri;
            this.fileName = fileName;
            this.shouldNotify = shouldNotify;
            this.recordingTime = recordingTime;
        }
    }
}
