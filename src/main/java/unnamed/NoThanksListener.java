/*
 * Handles "No thanks" in the rate request: it logs the choice, saves in preferences that the
 * request was shown, then broadcasts that the file list needs a refresh.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

/**
 * "No thanks" in the rate request: the request isn't made again.
 */
public final class NoThanksListener implements DialogInterface.OnClickListener {
    public final FileListFragment.RateAppDialogFragment dialogFragment;
    public final AnalyticsLogger analytics;
    public final RecordingPrefs prefs;

    public NoThanksListener(FileListFragment.RateAppDialogFragment dialogFragment, AnalyticsLogger analytics, RecordingPrefs prefs) {
        this.dialogFragment = dialogFragment;
        this.analytics = analytics;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        analytics.logEvent(Analytics.RATE_APP, "rate_request_no_thanks");
        // Saved before the broadcast, so the refreshed list already sees the request as shown.
        prefs.markRateRequestShown();
        // Null once the fragment is detached; the preference is still saved and only the refresh
        // is skipped.
        final Context context = dialogFragment.getActivity();
        if (context != null) {
            RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        }
    }
}
