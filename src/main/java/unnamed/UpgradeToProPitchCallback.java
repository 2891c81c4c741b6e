/*
 * Contract callback that only holds the upgrade-pitch activity and analytics logger given at
 * construction and declares no methods of its own.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;

public final class UpgradeToProPitchCallback implements PurchaseContract.ContractCallback {
    public final UpgradeToProPitchActivity activity;
    public final AnalyticsLogger helper;

    public UpgradeToProPitchCallback(final UpgradeToProPitchActivity activity,
                                     final AnalyticsLogger helper) {
        this.activity = activity;
        this.helper = helper;
    }
}
