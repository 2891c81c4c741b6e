/*
 * Gathers what the confirmation needs from the fragment, its bound recorder service and the
 * staged-file prefs. It then builds a dialog whose positive button hands the work to
 * CancelRecordingListener. onClick itself cancels nothing, and the negative button only closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

/**
 * The cancel button: asks whether to throw the recording in progress away. Confirmed, the recorder
 * stops and the file goes to Recently Deleted when that is on, and is deleted otherwise
 * (CancelRecordingListener).
 */
public final class CancelButtonClickListener implements View.OnClickListener {
    public final RecorderFragment fragment;

    public CancelButtonClickListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final FragmentActivity activity = fragment.getActivity();
        final RecorderService service = fragment.recorderServiceBinder != null ? fragment.recorderServiceBinder.service : null;
        // Returns quietly when the fragment is detached, the service isn't bound yet or nothing is
        // recording, so a stray tap after stopping does nothing.
        if (activity == null || service == null || service.getRecorderState() == RecorderState.STOPPED) {
            return;
        }
        final RecordingPrefs.StagedFile staged = fragment.recordingPrefs.getStagedFile();
        if (staged == null) {
            Logger2.logInfo("Cancel pressed with no staged recording");
            return;
        }
        final String recordingName = FileUtils.getDisplayName(activity, staged.uri);
        // A staged file without a parent folder passes an empty folder name on to the listener.
        final String folderName = staged.parentFolder != null ? FileUtils.getDisplayName(activity, staged.parentFolder) : "";
        // The application must be an AppComponent2, or this cast throws ClassCastException.
        final NotificationHelper messages = ((AppComponent2) activity.getApplication()).serviceLocator.notificationHelper;
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(R.string.cancel_recording);
        builder.setMessage(recordingName);
        builder.setPositiveButton(R.string.discard, new CancelRecordingListener(fragment, staged.uri,
                staged.parentFolder, folderName, true, false, messages));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
