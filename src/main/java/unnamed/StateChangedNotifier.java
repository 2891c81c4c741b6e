package unnamed;

/**
 * Tells the controller, on the main thread, that the recorder's state may have changed.
 */
public final class StateChangedNotifier implements Runnable {
    public final RecorderManager.RecorderCallbacks callbacks;

    public StateChangedNotifier(RecorderManager.RecorderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        final RecordingController controller = (RecordingController) callbacks;
        controller.onStateChanged(controller.getState());
    }
}
