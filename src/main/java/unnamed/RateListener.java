/*
 * Handles the rate button of the rate request, using the dialog fragment's activity as the context
 * for every step. It logs an analytics event, marks the request shown in the prefs, opens the
 * store page with a fallback message for when no browser exists, and broadcasts a file-list
 * refresh.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;
import com.jimurecord.phoenix.R;

/**
 * "Rate app" in the rate request: opens the app's store page; the request isn't made again.
 */
public final class RateListener implements DialogInterface.OnClickListener {
    public final FileListFragment.RateAppDialogFragment dialogFragment;
    public final AnalyticsLogger analytics;
    public final RecordingPrefs prefs;

    public RateListener(FileListFragment.RateAppDialogFragment dialogFragment, AnalyticsLogger analytics, RecordingPrefs prefs) {
        this.dialogFragment = dialogFragment;
        this.analytics = analytics;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = dialogFragment.getActivity();
        // Without an attached activity the click does nothing, so the request is not marked shown
        // either.
        if (context == null) {
            return;
        }
        analytics.logEvent(Analytics.RATE_APP, "rate_request_rate");
        prefs.markRateRequestShown();
        AppUtils.openUrl(context, context.getString(R.string.marketPageForShareShort), context.getString(R.string.noBrowserApp));
        // The request card leaves the list.
        RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
    }
}
