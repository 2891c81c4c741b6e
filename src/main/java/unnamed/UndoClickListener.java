/*
 * Forwards each click to EditRecordingActivity.undo on the activity held since construction,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * The editor's undo button.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final EditRecordingActivity activity;

    public UndoClickListener(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.undo();
    }
}
