package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * The big record button. Stopped: a new recording starts, under the name typed in the name field
 * if any; when the app may not record into the recordings folder yet, the missing permissions are
 * asked for first and the main activity starts the recording once they are granted (request code
 * 2). Paused: recording resumes. Recording: it pauses, when the format can pause. While the
 * recorder waits for Bluetooth the button does nothing.
 */
public final class RecordPauseClickListener implements View.OnClickListener {
    public final RecorderFragment fragment;

    public RecordPauseClickListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final FragmentActivity activity = fragment.getActivity();
        final RecorderService service = fragment.recorderServiceBinder != null ? fragment.recorderServiceBinder.service : null;
        if (activity == null) {
            return;
        }
        if (service == null) {
            Logger2.logInfo("Record button pressed before the recorder service was bound");
            return;
        }
        final RecorderState state = service.getRecorderState();
        if (state == RecorderState.RECORDING) {
            if (service.canPause()) {
                fragment.showPauseButton(false);
                service.recorder.pause();
            }
        } else if (state == RecorderState.STOPPED || state == RecorderState.PAUSED) {
            final Uri folder = fragment.appPreferences.getSavedRecordingsFolder();
            if (!RecorderHelpers.canRecordToUri(activity, folder)) {
                Logger2.logInfo("Asking for permissions before recording to " + folder);
                AppUtils.promptForRecordingPermissions(activity, activity.getSupportFragmentManager(), folder);
                return;
            }
            final String name = state == RecorderState.STOPPED ? fragment.getCustomFileName() : null;
            if (state == RecorderState.STOPPED && fragment.readyCard.getVisibility() == View.VISIBLE) {
                fragment.readyCard.animateAwayAfter(0);
            }
            // Shown disabled until the recorder reports the new state.
            fragment.showPauseButton(false);
            service.startRecording(name);
        }
    }
}
