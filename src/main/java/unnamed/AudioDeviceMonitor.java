package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * Pauses the recording when a call rings or is answered, if the user turned on pause-on-call.
 * The receiver is registered for the monitor's lifetime; the service unregisters it when it is
 * destroyed. Phone-state broadcasts only arrive with the READ_PHONE_STATE permission.
 */
public class AudioDeviceMonitor {
    /**
     * Implemented by RecordingController, which the monitor pauses.
     */
    public interface Listener {
    }

    public final Context context;
    public final Listener listener;
    public final BroadcastReceiver receiver = new PhoneStateReceiver();

    public AudioDeviceMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        final IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }
            final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (!TelephonyManager.EXTRA_STATE_RINGING.equals(state) && !TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                return;
            }
            final RecordingController controller = (RecordingController) listener;
            if (controller.settings.shouldPauseOnCall() && controller.getState() == RecorderState.RECORDING) {
                Logger2.logInfo("Pausing the recording for a phone call (" + state + ")");
                if (controller.recorder.recorder.stage.get().canPause()) {
                    controller.pause();
                } else {
                    controller.recorder.backgroundExecutor.execute(new StopRecordingTask(controller.recorder));
                }
            }
        }
    }
}
