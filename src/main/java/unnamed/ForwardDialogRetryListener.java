package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * The retry button of the main activity's forward-to-intent dialog: asks the main activity to
 * relaunch, so its start-up checks run again from the beginning.
 */
public final class ForwardDialogRetryListener implements DialogInterface.OnClickListener {
    public final EasyVoiceRecorderActivity.UploadFailedDialogFragment fragment;

    public ForwardDialogRetryListener(EasyVoiceRecorderActivity.UploadFailedDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = fragment.getContext();
        if (context != null) {
            RecorderHelpers.broadcastAction(context, "BROADCAST_RELAUNCH_MAIN_ACTIVITY");
        }
    }
}
