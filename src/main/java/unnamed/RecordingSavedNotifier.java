package unnamed;

/**
 * Hands a saved recording to the controller on the main thread: a queued cancel, the export
 * queue, the play-most-recent shortcut and the reminder notification.
 */
public final class RecordingSavedNotifier implements Runnable {
    public final RecorderManager manager;
    public final RecordingFile file;

    public RecordingSavedNotifier(RecorderManager manager, RecordingFile file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void run() {
        Logger2.logInfo("Recording saved: " + file.uri);
        ((RecordingController) manager.callbacks).onFileSaved(file.uri, file.name);
        RecorderHelpers.broadcastAction(manager.context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
    }
}
