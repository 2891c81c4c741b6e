package unnamed;

/**
 * Shows the "recording stopped" foreground notification while the recorder winds down; the next
 * state update replaces it.
 */
public final class RecordingStoppedNotifier implements Runnable {
    public final RecorderManager.RecorderCallbacks callbacks;

    public RecordingStoppedNotifier(RecorderManager.RecorderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        ((RecordingController) callbacks).showStoppedNotification();
    }
}
