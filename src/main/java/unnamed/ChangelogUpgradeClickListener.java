/*
 * Dialog button handler that holds only the host fragment and the analytics logger. On click it
 * records the event, then starts the upgrade activity from the fragment's context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;

/**
 * The upgrade button of the "what's new" dialog: logs where the upgrade came from and opens the
 * upgrade screen.
 */
public final class ChangelogUpgradeClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final AnalyticsLogger eventTracker;

    public ChangelogUpgradeClickListener(Fragment fragment, AnalyticsLogger eventTracker) {
        this.fragment = fragment;
        this.eventTracker = eventTracker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = fragment.getContext();
        if (context == null) {
            // A fragment that is no longer attached has no context. The click is then dropped
            // before logging, so no event is recorded for a screen that never opens.
            return;
        }
        eventTracker.logLabeledEvent(Analytics.UPGRADE_CATEGORY, "changelog");
        context.startActivity(new Intent(context, UpgradeToProPitchActivity.class));
    }
}
