package unnamed;

import android.widget.RadioGroup;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * Same format or a different one: shows or hides the format and bitrate choices to match.
 */
public final class SaveFormatCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EditRecordingActivity.SaveAsNewDialogFragment dialogFragment;

    public SaveFormatCheckedListener(EditRecordingActivity.SaveAsNewDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        dialogFragment.updateBitrateVisibility();
    }
}
