package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;

/**
 * The "Upgrade to Pro" button of the pitch screen: logs the upgrade event with the pitch variant
 * shown, then asks for the Pro version through the screen's purchase flow.
 */
public final class ProUpgradeClickListener implements View.OnClickListener {
    public final UpgradeToProPitchActivity activity;
    public final AnalyticsLogger analytics;
    public final boolean proDescInLines;

    public ProUpgradeClickListener(UpgradeToProPitchActivity activity, AnalyticsLogger analytics, boolean proDescInLines) {
        this.activity = activity;
        this.analytics = analytics;
        this.proDescInLines = proDescInLines;
    }

    @Override
    public final void onClick(View v) {
        analytics.logLabeledEvent(Analytics.UPGRADE_EVENT, proDescInLines ? "pro_desc_in_lines" : "pro_desc");
        activity.viewModel.purchase(activity, Product.Type.FULL_PRO_VERSION);
    }
}
