/*
 * Handles the help screen's ask-for-help click: it logs an analytics event, then sends logs in the
 * background with the ASK_FOR_HELP prompt, using the activity's analytics.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.help.HelpActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.analytics.logLabeledEvent(Analytics.HELP, Analytics.ASK_FOR_HELP);
        RecorderHelpers.sendLogsInBackground(activity, activity.analytics, FeedbackPrompt.ASK_FOR_HELP);
    }
}
