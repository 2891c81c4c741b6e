/*
 * Handles the confirm click of the save-as-new dialog by saving the edited recording as a new
 * file. The file is either kept in its original format through EditRecordingIntentService or
 * re-encoded to the chosen format through saveAsNewRecordingWithFormat. The same-format radio
 * button takes priority over the encoder choice. Nothing happens if the fragment has no activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;
import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;
import com.jimurecord.phoenix.R;

public final class SaveFormatClickListener implements DialogInterface.OnClickListener {
    public final EditRecordingActivity.SaveAsNewDialogFragment dialogFragment;

    public SaveFormatClickListener(EditRecordingActivity.SaveAsNewDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditRecordingActivity.SaveAsNewDialogFragment fragment = this.dialogFragment;
        // A detached fragment returns null here, and the casts below would fail without this
        // check.
        if (fragment.getActivity() != null) {
            if (fragment.saveAsFormatGroup.getCheckedRadioButtonId() == R.id.same_format_as_original_radio_button) {
                EditRecordingActivity editRecordingActivity = (EditRecordingActivity) fragment.getActivity();
                EditRecordingActivity.EditRecordingViewModel.RecordingInfo editState = editRecordingActivity.viewModel.recordingInfo.getValue();
                // A null value means the recording info has not loaded yet, so the click does
                // nothing in that case.
                if (editState != null) {
                    StringBuilder stringBuilder = StringHelper.newBuilderOne("Will save changes to ");
                    stringBuilder.append(editRecordingActivity.recordingUri);
                    stringBuilder.append(" as a new recording.");

                    Logger2.logDebug(stringBuilder.toString());
                    // Sends the current cuts, duration in milliseconds and sample rate, so the
                    // service can write the edit without the activity.
                    EditRecordingIntentService.startEdit(editRecordingActivity, "INTENT_ACTION_SAVE_AS_NEW_RECORDING", editRecordingActivity.recordingUri, editRecordingActivity.parentUri, editRecordingActivity.editHistory.getCurrentCuts(), editState.durationMs, editState.sampleRate);
                    // One rewarded use is spent, and the editor closes only after the edit has
                    // been handed to the service.
                    editRecordingActivity.consumeRewardedUse();
                    editRecordingActivity.finish();
                }
            } else if (fragment.encoderFormatGroup.getCheckedRadioButtonId() == R.id.wave_radio_button) {
                EditRecordingActivity.saveAsNewRecordingWithFormat((EditRecordingActivity) fragment.getActivity(), "wav", fragment.getSelectedBitrate());
            } else if (fragment.encoderFormatGroup.getCheckedRadioButtonId() == R.id.mp3_radio_button) {
                EditRecordingActivity.saveAsNewRecordingWithFormat((EditRecordingActivity) fragment.getActivity(), "mp3", fragment.getSelectedBitrate());
            } else if (fragment.encoderFormatGroup.getCheckedRadioButtonId() == R.id.aac_radio_button) {
                EditRecordingActivity.saveAsNewRecordingWithFormat((EditRecordingActivity) fragment.getActivity(), "aac", fragment.getSelectedBitrate());
            } else if (fragment.encoderFormatGroup.getCheckedRadioButtonId() == R.id.m4a_radio_button) {
                EditRecordingActivity.saveAsNewRecordingWithFormat((EditRecordingActivity) fragment.getActivity(), "m4a", fragment.getSelectedBitrate());
            } else if (fragment.encoderFormatGroup.getCheckedRadioButtonId() == R.id.mp4_radio_button) {
                EditRecordingActivity.saveAsNewRecordingWithFormat((EditRecordingActivity) fragment.getActivity(), "mp4", fragment.getSelectedBitrate());
            }
        }
    }
}
