package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;

/**
 * The reward dialog's upgrade button: opens the Pro pitch screen, logging the dialog as the
 * upgrade's source. The dialog stays open behind it.
 */
public final class RewardedUpgradeClickListener implements View.OnClickListener {
    public final RewardedAdController.Callback callback;
    public final AnalyticsLogger analytics;
    public final String analyticsLabel;

    public RewardedUpgradeClickListener(RewardedAdController.Callback callback, AnalyticsLogger analytics,
            String analyticsLabel) {
        this.callback = callback;
        this.analytics = analytics;
        this.analyticsLabel = analyticsLabel;
    }

    @Override
    public final void onClick(View v) {
        final Activity activity = callback.getHostActivity();
        if (activity == null) {
            return;
        }
        analytics.logLabeledEvent(Analytics.UPGRADE_CATEGORY, analyticsLabel);
        activity.startActivity(new Intent(activity, UpgradeToProPitchActivity.class));
    }
}
