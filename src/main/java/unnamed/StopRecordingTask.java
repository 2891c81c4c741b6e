package unnamed;

/**
 * Stops the current recording on the recorder's executor, with the stopped notification and a
 * state refresh.
 */
public final class StopRecordingTask implements Runnable {
    public final RecorderManager manager;

    public StopRecordingTask(RecorderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.stopRecording(false);
    }
}
