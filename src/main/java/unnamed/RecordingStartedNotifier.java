package unnamed;

import com.jimurecord.phoenix.R;

/**
 * Tells the controller, on the main thread, that a recording started: a new one, or an append to
 * an existing file whose size before appending is given. Resuming from pause doesn't post this.
 */
public final class RecordingStartedNotifier implements Runnable {
    public final RecorderManager.RecorderCallbacks callbacks;
    /**
     * The appended file's size before this recording, or -1 for a new file.
     */
    public final long appendedFileOriginalSize;

    public RecordingStartedNotifier(RecorderManager.RecorderCallbacks callbacks) {
        this(callbacks, -1L);
    }

    public RecordingStartedNotifier(RecorderManager.RecorderCallbacks callbacks, long appendedFileOriginalSize) {
        this.callbacks = callbacks;
        this.appendedFileOriginalSize = appendedFileOriginalSize;
    }

    @Override
    public void run() {
        final RecordingController controller = (RecordingController) callbacks;
        final RecordingManager recordingManager = controller.recordingManager;
        recordingManager.lastRecordingStartTime = System.currentTimeMillis();
        recordingManager.appendedFileOriginalSize = appendedFileOriginalSize;
        if (appendedFileOriginalSize < 0) {
            // The counts fill the recording-count tokens of the next file name. A missing total
            // starts from the per-install count, as RecordingPrefs reads it.
            final RecordingPrefs prefs = controller.recorderParams;
            prefs.incrementCounter(prefs.context.getString(R.string.total_num_recordings_key), prefs.getNumRecordings());
            prefs.incrementCounter(prefs.context.getString(R.string.num_recordings_key), 0);
        }
    }
}
