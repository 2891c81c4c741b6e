/*
 * Opens a feedback email, with no logs attached, when the feedback preference on the About screen
 * is tapped.
 */
package unnamed;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.help.AboutActivity;

/**
 * "Send feedback" in About: opens a feedback email.
 */
public final class SendFeedbackPreferenceListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment fragment;

    public SendFeedbackPreferenceListener(AboutActivity.AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Skipped when the fragment is detached; the click is still reported as handled below.
        if (fragment.getActivity() != null) {
            RecorderHelpers.sendFeedbackEmail(fragment.requireActivity(), fragment.analytics, FeedbackPrompt.SEND_FEEDBACK, null);
        }
        return true;
    }
}
