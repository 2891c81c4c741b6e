/*
 * Closes the editor activity without saving when the discard button of its confirmation dialog is
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * Leaves the editor without saving; the recording is left as it was.
 */
public final class DiscardChangesClickListener implements DialogInterface.OnClickListener {
    public final EditRecordingActivity.DiscardChangesDialogFragment dialogFragment;

    public DiscardChangesClickListener(EditRecordingActivity.DiscardChangesDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final FragmentActivity activity = dialogFragment.getActivity();
        // getActivity returns null once the fragment is detached; the click then does nothing,
        // since there is no editor left to finish.
        if (activity != null) {
            Logger2.logInfo("Discarding the changes to the recording being edited");
            activity.finish();
        }
    }
}
