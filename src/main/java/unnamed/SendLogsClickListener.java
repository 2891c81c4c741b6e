package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * The send-logs button of the unfinished-files dialog: collects the logs in the background and
 * offers them by email, marked as a request for help after an interrupted recording.
 */
public final class SendLogsClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public SendLogsClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A detached fragment has no activity, so the click does nothing.
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            final AnalyticsLogger analytics = ((AppComponent2) activity.getApplication()).serviceLocator.analytics;
            RecorderHelpers.sendLogsInBackground(activity, analytics, FeedbackPrompt.ASK_FOR_HELP_FROM_RECORDING_INTERRUPTED);
        }
    }
}
