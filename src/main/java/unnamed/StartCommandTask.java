package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * Carries out an action the recorder service was started with, on the main thread: the widget,
 * shortcut and notification requests to start, toggle, pause, stop or cancel. A start with
 * EXTRA_URI and EXTRA_PARENT_URI continues recording into that file instead of a new one.
 */
public final class StartCommandTask implements Runnable {
    public final RecorderService service;
    public final Intent intent;

    public StartCommandTask(RecorderService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        final RecorderService service = this.service;
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        Logger2.logInfo("Recorder service request: " + action);
        final RecorderState state = service.getRecorderState();
        if (action.equals(RecorderService.getStartRecordAction(service))) {
            final Uri fileUri = intent.getParcelableExtra("EXTRA_URI");
            final Uri parentUri = intent.getParcelableExtra("EXTRA_PARENT_URI");
            if (fileUri != null && parentUri != null) {
                appendRecording(fileUri, parentUri);
            } else {
                startRecording();
            }
        } else if (action.equals(RecorderService.getToggleRecordAction(service))) {
            // A stopped or paused recorder starts recording; one that records or waits for
            // Bluetooth stops.
            if (state == RecorderState.STOPPED || state == RecorderState.PAUSED) {
                startRecording();
            } else {
                service.stopRecording();
            }
        } else if (action.equals(RecorderService.getPauseRecordAction(service))
                || action.equals(RecorderService.getStopRecordAction(service))) {
            RecorderService.handleBackgroundRequest(service, action);
        } else if (action.equals(RecorderService.getCancelRecordingAction(service))
                || action.equals(AppUtils.getActionPrefix(service) + "NOTIFICATION_REQUESTS_CONFIRM_CANCEL_WITH_USER_RECORDING_ACTION")) {
            // A cancel throws the recording away, so it is only done after the user confirms it on
            // the recording page, which this opens.
            if (state == RecorderState.STOPPED) {
                Logger2.logInfo("Nothing to cancel: the recorder is stopped");
                return;
            }
            final Intent activityIntent = new Intent(service, EasyVoiceRecorderActivity.class);
            activityIntent.setAction(EasyVoiceRecorderActivity.getRecordingPageAction(service));
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            service.startActivity(activityIntent);
        } else {
            Logger2.logInfo("Unrecognized recorder service request: " + action);
        }
    }

    private void startRecording() {
        if (service.ensureRecordPermission()) {
            return;
        }
        service.startRecording(null);
    }

    /**
     * Same steps as RecorderService.startRecording, with the start continuing the given file.
     */
    private void appendRecording(Uri fileUri, Uri parentUri) {
        if (service.getRecorderState() != RecorderState.STOPPED) {
            Logger2.logInfo("Not appending to " + fileUri + ": the recorder is busy");
            return;
        }
        if (service.ensureRecordPermission()) {
            return;
        }
        service.startForeground(1, service.notifications.buildRecordingNotification());
        final RecordingController controller = service.recorder;
        ((DeviceInfoImpl) controller.sessionStore).refresh();
        if (!controller.bluetoothScoManager.requestStart(controller.new UriPairStarter(fileUri, parentUri))) {
            final RecorderManager manager = controller.recorder;
            manager.backgroundExecutor.execute(new StartRecordingTask(manager, parentUri, fileUri));
        }
    }
}
