/*
 * Forwards each click to the EditRecordingActivity fixed at construction by calling its redo
 * method.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * The editor's redo button; the clicked view is ignored.
 */
public final class EditRecordingClickListener implements View.OnClickListener {
    public final EditRecordingActivity activity;

    public EditRecordingClickListener(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.redo();
    }
}
