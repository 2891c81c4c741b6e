package unnamed;

import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.service.transcode.TranscoderIntentService;

/**
 * Cancel in the share progress dialog: the compression stops after the file being worked on and
 * nothing is shared.
 */
public final class CancelTranscodeClickListener implements DialogInterface.OnClickListener {
    public final TranscodeProgressDialogFragment fragment;

    public CancelTranscodeClickListener(TranscodeProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final TranscoderIntentService service = fragment.transcoderServiceConnection != null
                ? fragment.transcoderServiceConnection.service : null;
        if (service != null) {
            Logger2.logInfo("Share preparation cancelled by the user");
            service.cancelRequested.set(true);
        }
    }
}
