package unnamed;

import android.widget.RadioGroup;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * A new target format: refills the bitrate choice for it, or hides it when it doesn't apply.
 */
public final class EncoderFormatCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EditRecordingActivity.SaveAsNewDialogFragment dialogFragment;

    public EncoderFormatCheckedListener(EditRecordingActivity.SaveAsNewDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        dialogFragment.updateBitrateVisibility();
    }
}
