package unnamed;

import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;
import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * Confirms replacing the original with the edited recording: the current cuts go to
 * EditRecordingIntentService, which cuts the file itself, and the editor closes. Nothing happens
 * before the recording has loaded, since the service needs its length and sample rate.
 */
public final class OverwriteConfirmClickListener implements DialogInterface.OnClickListener {
    public final EditRecordingActivity.OverwriteConfirmDialogFragment dialogFragment;

    public OverwriteConfirmClickListener(EditRecordingActivity.OverwriteConfirmDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!(dialogFragment.getActivity() instanceof EditRecordingActivity)) {
            return;
        }
        final EditRecordingActivity activity = (EditRecordingActivity) dialogFragment.getActivity();
        final EditRecordingActivity.EditRecordingViewModel.RecordingInfo info = activity.viewModel.recordingInfo.getValue();
        if (info != null) {
            Logger2.logInfo("Will save changes to " + activity.recordingUri + " by modifying the existing recording.");
            EditRecordingIntentService.startEdit(activity, "INTENT_ACTION_MODIFY_EXISTING_RECORDING", activity.recordingUri,
                    activity.parentUri, activity.editHistory.getCurrentCuts(), info.durationMs, info.sampleRate);
            activity.consumeRewardedUse();
            activity.finish();
        }
    }
}
