package unnamed;

import android.content.Context;

/**
 * The recorder's once-a-second check while recording, run on its executor: the level display
 * gets the current filter, and a recording whose folder is about to run out of space is stopped
 * and saved rather than left to fail.
 */
public final class PeriodicUpdateTask implements Runnable {
    /**
     * Below this many free bytes a running recording is stopped.
     */
    public static final long STOP_BELOW_FREE_BYTES = 1024L * 1024L;

    public final RecorderManager manager;
    public final Context context;

    public PeriodicUpdateTask(RecorderManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        final RecorderEngine engine = manager.recorder;
        if (engine.getState() != RecorderState.RECORDING) {
            return;
        }
        final RecordingFile file = engine.getCurrentFile();
        if (file != null && file.parentUri != null) {
            // A negative amount means the free space is unknown, which never stops a recording.
            final long freeBytes = FileUtils.getFreeSpace(context, file.parentUri);
            if (freeBytes >= 0 && freeBytes < STOP_BELOW_FREE_BYTES) {
                Logger2.logError("Only " + freeBytes + " bytes left in " + file.parentUri + "; stopping the recording");
                manager.stopRecording(false);
                manager.mainHandler.post(new NoSpaceNotifier(manager.callbacks));
                return;
            }
        }
        manager.statsLiveData.postValue(engine.stage.get().getStatus());
        manager.mainHandler.removeCallbacks(manager.updateRunnable);
        manager.mainHandler.postDelayed(manager.updateRunnable, 1000L);
    }
}
