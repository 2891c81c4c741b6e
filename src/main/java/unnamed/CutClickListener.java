/*
 * Forwards each click on the view it is set on to the editor activity's addCut and keeps no state
 * of its own.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * The editor's cut button: removes the selection.
 */
public final class CutClickListener implements View.OnClickListener {
    public final EditRecordingActivity activity;

    public CutClickListener(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.addCut();
    }
}
