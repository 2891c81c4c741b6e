package unnamed;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

/**
 * Runs when the Bluetooth headset's audio link didn't come up in time. The waiting recording
 * starts on the regular microphone instead, and the user is told the headset wasn't found.
 */
public final class ScoTimeoutRunnable implements Runnable {
    public final BluetoothScoManager scoManager;

    public ScoTimeoutRunnable(BluetoothScoManager scoManager) {
        this.scoManager = scoManager;
    }

    @Override
    public void run() {
        final BluetoothScoManager.StartCallback pendingStart = scoManager.pendingStart;
        Logger2.logInfo("Timed out waiting for Bluetooth");
        scoManager.reset();
        if (pendingStart == null) {
            return;
        }
        final RecordingController controller = (RecordingController) scoManager.host;
        final RecorderService service = (RecorderService) controller.serviceCallbacks;
        service.messages.showMessage(service.getString(R.string.bluetoothMicrophoneNotDetected,
                service.getString(R.string.input_virt_bluetooth)));
        Logger2.logInfo("Recording over the regular mic instead");
        pendingStart.start();
    }
}
