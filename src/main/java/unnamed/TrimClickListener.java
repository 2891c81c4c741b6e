/*
 * Forwards each click of the editor's trim button to EditRecordingActivity.addTrim on the held
 * activity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * The editor's trim button: keeps only the selection.
 */
public final class TrimClickListener implements View.OnClickListener {
    public final EditRecordingActivity activity;

    public TrimClickListener(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.addTrim();
    }
}
