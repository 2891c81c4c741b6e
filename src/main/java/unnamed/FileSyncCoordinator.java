package unnamed;

import android.content.Context;

/**
 * Holds what keeps the app's records of a recording in step when files change: the staged file,
 * notifications, pins, the export queue, the file database, launcher shortcuts and per-file
 * progress. The object graph keeps it as its request tracker.
 */
public class FileSyncCoordinator implements RequestTracker {
    public final Context context;
    public final RecordingPrefs recordingPrefs;
    public final NotificationController notifications;
    public final ExportWorker pins;
    public final CacheSource exportQueue;
    public final FileDatabase database;
    public final DynamicShortcutManager shortcutManager;
    public final UriProgressTracker progressTracker;

    public FileSyncCoordinator(Context context, RecordingPrefs recordingPrefs,
                               NotificationController notifications, ExportWorker pins,
                               CacheSource exportQueue, FileDatabase database,
                               DynamicShortcutManager shortcutManager, UriProgressTracker progressTracker) {
        this.context = context;
        this.recordingPrefs = recordingPrefs;
        this.notifications = notifications;
        this.pins = pins;
        this.exportQueue = exportQueue;
        this.database = database;
        this.shortcutManager = shortcutManager;
        this.progressTracker = progressTracker;
    }
}
