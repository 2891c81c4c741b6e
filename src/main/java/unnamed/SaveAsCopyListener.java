package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;
import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "Save as a copy" in the convert dialog: the selected recordings are converted to the checked
 * format by EditRecordingIntentService, each into a new file in parentUri. The bitrate is the one
 * picked in the dialog, or 0 (the format's default) when none is shown.
 */
public final class SaveAsCopyListener implements DialogInterface.OnClickListener {
    public final FileListFragment.EncodingSelectDialogFragment dialogFragment;
    public final List<ShareItem> selectedUris;
    public final Uri parentUri;

    public SaveAsCopyListener(FileListFragment.EncodingSelectDialogFragment dialogFragment, List<ShareItem> selectedUris, Uri parentUri) {
        this.dialogFragment = dialogFragment;
        this.selectedUris = selectedUris;
        this.parentUri = parentUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialogFragment.getActivity() == null) {
            return;
        }
        final String targetFileType = getTargetFileType(dialogFragment.encoderRadioGroup.getCheckedRadioButtonId());
        if (targetFileType == null) {
            return;
        }
        final ArrayList<Uri> uris = new ArrayList<>(selectedUris.size());
        for (ShareItem item : selectedUris) {
            uris.add(item.uri);
        }
        Logger2.logInfo("Will convert " + uris.size() + " recording(s) to " + targetFileType
                + " with bitrate " + dialogFragment.getSelectedBitrate());
        EditRecordingIntentService.startConvertRecordings(dialogFragment.requireContext(), uris, parentUri,
                targetFileType, dialogFragment.getSelectedBitrate());
    }

    /**
     * The file type of a format button of edit_save_as_new_select_encoding, or null for another
     * id.
     */
    public static String getTargetFileType(int checkedId) {
        if (checkedId == R.id.wave_radio_button) {
            return "wav";
        } else if (checkedId == R.id.mp3_radio_button) {
            return "mp3";
        } else if (checkedId == R.id.aac_radio_button) {
            return "aac";
        } else if (checkedId == R.id.m4a_radio_button) {
            return "m4a";
        } else if (checkedId == R.id.mp4_radio_button) {
            return "mp4";
        }
        return null;
    }
}
