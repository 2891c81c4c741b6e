package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * The store button of the main activity's forward-to-intent dialog: opens the forwarded intent
 * and closes the activity, as the main activity does itself when it cannot show the dialog.
 */
public final class ForwardDialogStoreListener implements DialogInterface.OnClickListener {
    public final EasyVoiceRecorderActivity.UploadFailedDialogFragment fragment;
    public final Intent forward;

    public ForwardDialogStoreListener(EasyVoiceRecorderActivity.UploadFailedDialogFragment fragment, Intent forward) {
        this.fragment = fragment;
        this.forward = forward;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Activity activity = fragment.getActivity();
        // A detached dialog has no activity to leave from.
        if (activity != null && forward != null) {
            activity.startActivity(forward);
            activity.finish();
        }
    }
}
