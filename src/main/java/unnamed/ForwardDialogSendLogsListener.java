package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * The send-logs button of the main activity's forward-to-intent dialog: collects the logs in the
 * background and offers them by email, marked as a request for help after a validation error.
 * The forwarded intent stays with the dialog's store button.
 */
public final class ForwardDialogSendLogsListener implements DialogInterface.OnClickListener {
    public final EasyVoiceRecorderActivity.UploadFailedDialogFragment fragment;
    public final Intent forward;

    public ForwardDialogSendLogsListener(EasyVoiceRecorderActivity.UploadFailedDialogFragment fragment, Intent forward) {
        this.fragment = fragment;
        this.forward = forward;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            final AnalyticsLogger analytics = ((AppComponent2) activity.getApplication()).serviceLocator.analytics;
            RecorderHelpers.sendLogsInBackground(activity, analytics, FeedbackPrompt.ASK_FOR_HELP_FROM_VALIDATION_ERROR);
        }
    }
}
