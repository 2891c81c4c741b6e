/*
 * Opens the overwrite confirmation when the save-changes dialog's save button is clicked; the
 * confirmation gets the recording's URI under "BUNDLE_URI", the same key the copy button uses.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * "Save" in the save-changes dialog: asks to confirm replacing the original recording
 * (OverwriteConfirmDialogFragment), which then saves. Nothing happens once the dialog has no
 * activity.
 */
public final class SaveChangesClickListener implements DialogInterface.OnClickListener {
    public final EditRecordingActivity.SaveChangesDialogFragment dialogFragment;

    public SaveChangesClickListener(EditRecordingActivity.SaveChangesDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final FragmentActivity activity = dialogFragment.getActivity();
        // A null or other activity fails the instanceof test; after the fragment manager has saved
        // its state, showing the dialog would throw IllegalStateException, so the click does
        // nothing.
        if (activity instanceof EditRecordingActivity && !activity.getSupportFragmentManager().isStateSaved()) {
            final EditRecordingActivity.OverwriteConfirmDialogFragment confirm = new EditRecordingActivity.OverwriteConfirmDialogFragment();
            final Bundle args = new Bundle();
            args.putParcelable("BUNDLE_URI", ((EditRecordingActivity) activity).recordingUri);
            confirm.setArguments(args);
            // Shown in the activity's own fragment manager under the confirmation's TAG, not as a
            // child of the save-changes dialog.
            confirm.show(activity.getSupportFragmentManager(), EditRecordingActivity.OverwriteConfirmDialogFragment.TAG);
        }
    }
}
