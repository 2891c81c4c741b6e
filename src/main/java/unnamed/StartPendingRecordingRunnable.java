package unnamed;

/**
 * Starts the recording that waited for the Bluetooth headset's audio link, once the link is up.
 * Nothing happens if the start was dropped in the meantime.
 */
public final class StartPendingRecordingRunnable implements Runnable {
    public final BluetoothScoManager scoManager;

    public StartPendingRecordingRunnable(BluetoothScoManager scoManager) {
        this.scoManager = scoManager;
    }

    @Override
    public void run() {
        final BluetoothScoManager.StartCallback pendingStart = scoManager.pendingStart;
        if (pendingStart == null) {
            Logger2.logInfo("Bluetooth is connected, but the recording is no longer waiting for it.");
            return;
        }
        Logger2.logInfo("Starting to record over Bluetooth");
        // Cleared first, so the recorder's own state reports from here on.
        scoManager.pendingStart = null;
        pendingStart.start();
    }
}
