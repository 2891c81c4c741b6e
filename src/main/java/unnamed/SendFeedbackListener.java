/*
 * Opens the feedback email from the rate-request dialog, tagged with the
 * SEND_FEEDBACK_FROM_RATE_REQUEST prompt rather than the plain SEND_FEEDBACK one, with no logs
 * attached.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * "Send feedback" in the dialog that follows a "no" to "Enjoying the app?": opens a feedback
 * email.
 */
public final class SendFeedbackListener implements DialogInterface.OnClickListener {
    public final FileListFragment.FeedbackDialogFragment dialogFragment;
    public final AnalyticsLogger analytics;

    public SendFeedbackListener(FileListFragment.FeedbackDialogFragment dialogFragment, AnalyticsLogger analytics) {
        this.dialogFragment = dialogFragment;
        this.analytics = analytics;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A click that arrives after the fragment has left its activity does nothing, because
        // requireActivity would throw at that point.
        if (dialogFragment.getActivity() != null) {
            RecorderHelpers.sendFeedbackEmail(dialogFragment.requireActivity(), analytics,
                    FeedbackPrompt.SEND_FEEDBACK_FROM_RATE_REQUEST, null);
        }
    }
}
