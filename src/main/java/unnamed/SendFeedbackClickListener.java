package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.help.HelpActivity;

/**
 * "Send feedback" on the help screen: opens a feedback email, without the logs that "ask for
 * help" attaches.
 */
public final class SendFeedbackClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public SendFeedbackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RecorderHelpers.sendFeedbackEmail(activity, activity.analytics, FeedbackPrompt.SEND_FEEDBACK, null);
    }
}
