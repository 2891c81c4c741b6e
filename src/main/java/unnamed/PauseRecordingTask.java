package unnamed;

/**
 * Pauses the current recording on the recorder's executor. A stage that can't pause returns
 * itself, so the state stays as it was; either way the holders are republished.
 */
public final class PauseRecordingTask implements Runnable {
    public final RecorderManager manager;

    public PauseRecordingTask(RecorderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        final RecorderEngine engine = manager.recorder;
        if (engine.getState() != RecorderState.RECORDING) {
            Logger2.logDebug("Can't pause -- we're not recording");
            return;
        }
        try {
            Logger2.logInfo("Pausing the recording");
            engine.stage.set(engine.stage.get().pause());
        } catch (Exception e) {
            manager.onRecordingError(e);
            return;
        }
        manager.notifyStateChanged();
    }
}
