package unnamed;

import com.jimurecord.phoenix.R;

/**
 * Applies a changed setting to a recording in progress, on the main thread. Turning Bluetooth
 * input off drops a start that waits for the headset; the silence-device setting takes effect at
 * once while recording.
 */
public final class PreferenceChangedRunnable implements Runnable {
    public final RecordingController controller;
    public final String key;

    public PreferenceChangedRunnable(RecordingController controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public void run() {
        if (key == null) {
            return;
        }
        final RecordingController controller = this.controller;
        if (key.equals(controller.context.getString(R.string.audio_input_mic_key))) {
            if (!controller.settings.isBluetoothInput() && controller.bluetoothScoManager.pendingStart != null) {
                Logger2.logInfo("Bluetooth input was turned off; no longer waiting for Bluetooth");
                controller.bluetoothScoManager.reset();
                controller.onStateChanged(controller.getState());
            }
        } else if (key.equals(controller.context.getString(R.string.silence_device_during_calls_key))) {
            if (controller.getState() == RecorderState.RECORDING) {
                if (controller.settings.shouldSilenceDeviceDuringCalls()) {
                    controller.notificationHelper.silenceDevice();
                } else {
                    controller.notificationHelper.restoreDevice();
                }
            }
        }
    }
}
