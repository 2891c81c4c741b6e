/*
 * Opens the format picker for a copy of the edited recording when the save-changes dialog's copy
 * button is clicked, passing the recording's URI as the new dialog's "BUNDLE_URI" argument.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * "Save as a copy" in the save-changes dialog: opens the dialog that picks the copy's format
 * (SaveAsNewDialogFragment). Nothing happens once the dialog has no activity.
 */
public final class SaveChangesAsCopyListener implements DialogInterface.OnClickListener {
    public final EditRecordingActivity.SaveChangesDialogFragment dialogFragment;

    public SaveChangesAsCopyListener(EditRecordingActivity.SaveChangesDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final FragmentActivity activity = dialogFragment.getActivity();
        // The instanceof test also rejects a null activity; showing a dialog fragment after the
        // manager has saved its state would throw, so the click is dropped then.
        if (activity instanceof EditRecordingActivity && !activity.getSupportFragmentManager().isStateSaved()) {
            final EditRecordingActivity.SaveAsNewDialogFragment saveAsNew = new EditRecordingActivity.SaveAsNewDialogFragment();
            final Bundle args = new Bundle();
            args.putParcelable("BUNDLE_URI", ((EditRecordingActivity) activity).recordingUri);
            saveAsNew.setArguments(args);
            saveAsNew.show(activity.getSupportFragmentManager(), EditRecordingActivity.SaveAsNewDialogFragment.TAG);
        }
    }
}
