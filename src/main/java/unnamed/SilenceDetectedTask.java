package unnamed;

import android.content.Intent;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * The microphone has delivered only silence for some seconds, which usually means another app or
 * the system holds it. With the watchdog setting on, the user is told: in the attached screen, or
 * by opening the main screen with its silence message.
 */
public final class SilenceDetectedTask implements Runnable {
    public final RecorderManager.RecorderCallbacks callbacks;

    public SilenceDetectedTask(RecorderManager.RecorderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        final RecordingController controller = (RecordingController) callbacks;
        if (!controller.settings.shouldUseWatchdog() || controller.getState() != RecorderState.RECORDING) {
            return;
        }
        final RecorderService service = (RecorderService) controller.serviceCallbacks;
        final NotificationHelper.Listener listener = service.messages.getListener();
        if (listener != null) {
            listener.onRecordingSilenceDetected();
        } else {
            final Intent intent = new Intent(service, EasyVoiceRecorderActivity.class);
            intent.setAction(AppUtils.getActionPrefix(service) + "ACTION_SHOW_ERROR_MESSAGE_AFTER_ON_RECORDING_SILENCE_DETECTED");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                service.startActivity(intent);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }
}
