package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Used while the recorder service is destroyed: stops a running recording and collects the
 * recorder's final values into the given holders, so the caller can publish them on the main
 * thread. savedRecording gets the file that was being recorded, if any.
 */
public final class StopAndCollectTask implements Runnable {
    public final RecorderManager manager;
    public final AtomicReference<RecordingFile> savedRecording;
    public final boolean wasRunning;
    public final AtomicReference<RecorderState> finalState;
    public final AtomicReference<RecordingFile> currentRecording;
    public final AtomicReference<InputSource> recordingInfo;
    public final AtomicReference<AudioFilter> recordingSource;
    public final AtomicBoolean active;
    public final AtomicBoolean canPause;

    public StopAndCollectTask(RecorderManager manager, AtomicReference<RecordingFile> savedRecording, boolean wasRunning,
                              AtomicReference<RecorderState> finalState, AtomicReference<RecordingFile> currentRecording,
                              AtomicReference<InputSource> recordingInfo, AtomicReference<AudioFilter> recordingSource,
                              AtomicBoolean active, AtomicBoolean canPause) {
        this.manager = manager;
        this.savedRecording = savedRecording;
        this.wasRunning = wasRunning;
        this.finalState = finalState;
        this.currentRecording = currentRecording;
        this.recordingInfo = recordingInfo;
        this.recordingSource = recordingSource;
        this.active = active;
        this.canPause = canPause;
    }

    /**
     * Runs task on executor, behind whatever the recorder has queued, and waits up to ten seconds
     * for it; the service is going away, so the values must be there when this returns.
     */
    public static void runAndWait(ExecutorService executor, Runnable task) {
        try {
            executor.submit(task).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Could not stop the recorder in time", e);
        }
    }

    @Override
    public void run() {
        final RecorderEngine engine = manager.recorder;
        if (wasRunning) {
            final RecordingFile file = engine.getCurrentFile();
            Logger2.logInfo("Stopping the recording as the recorder service is destroyed");
            try {
                engine.stage.set(engine.stage.get().stop());
            } catch (Exception e) {
                Logger2.logException(e);
            }
            savedRecording.set(file);
        }
        final BaseRecorderState stage = engine.stage.get();
        finalState.set(engine.getState());
        currentRecording.set(engine.getCurrentFile());
        recordingInfo.set(stage.createInputSource());
        recordingSource.set(stage.getStatus());
        active.set(stage.canResume());
        canPause.set(stage.canPause());
    }
}
