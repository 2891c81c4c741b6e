package unnamed;

import android.widget.RadioGroup;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * In the convert dialog, shows the bitrate choice that fits the format picked.
 */
public final class EncodingCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final FileListFragment.EncodingSelectDialogFragment dialogFragment;

    public EncodingCheckedChangeListener(FileListFragment.EncodingSelectDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        dialogFragment.updateBitrateVisibility();
    }
}
