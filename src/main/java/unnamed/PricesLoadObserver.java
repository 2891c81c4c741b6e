/*
 * Shows an error snackbar on the upgrade screen when prices fail to load. Each OnceResult is
 * consumed once through its handled flag, so a value delivered again is ignored. The content must
 * be a DeviceInfo.Callback.Status. NETWORK_DOWN and OTHER each show an indefinite snackbar with an
 * OK action; any other status shows nothing.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;
import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

public final class PricesLoadObserver implements androidx.lifecycle.Observer {
    public final UpgradeToProPitchActivity activity;
    public final CoordinatorLayout snackbarParent;

    public PricesLoadObserver(UpgradeToProPitchActivity activity,
                       CoordinatorLayout snackbarParent) {
        this.activity = activity;
        this.snackbarParent = snackbarParent;
    }

    @Override
    public final void onChanged(Object o) {
        final UpgradeToProPitchActivity activity = this.activity;
        final CoordinatorLayout snackbarParent = this.snackbarParent;
        final OnceResult onceResult = (OnceResult) o;

        if (!onceResult.handled) {
           // The flag is set before the lifecycle check, so a result that arrives while the
           // activity is below STARTED is consumed and never shown.
           onceResult.handled = true;
           final DeviceInfo.Callback.Status reason = (DeviceInfo.Callback.Status) onceResult.content;

            // STARTED and RESUMED pass; CREATED, INITIALIZED and DESTROYED rank lower and skip the
            // snackbar.
            if (activity.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0) {
                if (reason == DeviceInfo.Callback.Status.NETWORK_DOWN) {
                    // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until the OK action
                    // or another dismissal.
                    final Snackbar snackbar = Snackbar.make(snackbarParent, activity.getString(R.string.couldNotLoadPricesDueToNetworkDown), -2);
                    snackbar.setAction(snackbar.getContext().getText(android.R.string.ok), ProPitchClickListener.INSTANCE);
                    snackbar.show();
                } else if (reason == DeviceInfo.Callback.Status.OTHER) {
                    final Snackbar snackbar = Snackbar.make(snackbarParent, activity.getString(R.string.couldNotLoadPricesDueToOtherError), -2);
                    snackbar.setAction(snackbar.getContext().getText(android.R.string.ok), ProPitchClickListener.INSTANCE);
                    snackbar.show();
                }
            }
        }
    }
}
