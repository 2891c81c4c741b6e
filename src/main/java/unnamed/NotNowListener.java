/*
 * Handles "Not now" in the rate request: it logs the choice, then in one preferences edit turns on
 * the "No thanks" option and resets the date the wait is counted from, and finally broadcasts that
 * the file list needs a refresh.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;
import com.jimurecord.phoenix.R;

/**
 * "Not now" in the rate request: the request comes back after the usual wait (counted again from
 * now), and then offers "No thanks" instead.
 */
public final class NotNowListener implements DialogInterface.OnClickListener {
    public final FileListFragment.RateAppDialogFragment dialogFragment;
    public final AnalyticsLogger analytics;
    public final RecordingPrefs prefs;

    public NotNowListener(FileListFragment.RateAppDialogFragment dialogFragment, AnalyticsLogger analytics, RecordingPrefs prefs) {
        this.dialogFragment = dialogFragment;
        this.analytics = analytics;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        analytics.logEvent(Analytics.RATE_APP, "rate_request_not_now");
        // Both values go in a single edit, so apply saves them together and in the background;
        // setting the first check date to the current time restarts the wait from now.
        prefs.prefs.edit()
                .putBoolean(prefs.context.getString(R.string.should_show_no_thanks_for_rate_request_key), true)
                .putLong(prefs.context.getString(R.string.first_check_for_rate_request_date_key), System.currentTimeMillis())
                .apply();
        // Null when the fragment is no longer attached; the preferences are already saved and only
        // the refresh is skipped.
        final Context context = dialogFragment.getActivity();
        if (context != null) {
            RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        }
    }
}
