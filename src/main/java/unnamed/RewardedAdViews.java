package unnamed;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The reward dialog's watch button and loading indicator, and the callback the dialog's ad is
 * shown with: an earned reward goes to the dialog's {@link RewardedAdController.Callback}.
 */
public class RewardedAdViews extends com.google.android.gms.ads.rewarded.RewardedAdCallback {
    public final RewardedAdController controller;
    public final RewardedAdController.Callback callback;
    /**
     * Shows the ad; enabled only while a loaded ad is waiting.
     */
    public final Button watchButton;
    /**
     * The loading indicator shown in place of the watch button until the ad has loaded.
     */
    public final View watchLabel;

    public RewardedAdViews(RewardedAdController controller, RewardedAdController.Callback callback,
            Button watchButton, View watchLabel) {
        this.controller = controller;
        this.callback = callback;
        this.watchButton = watchButton;
        this.watchLabel = watchLabel;
    }

    /**
     * An ad is being requested: the button is shown disabled, with the indicator over it.
     */
    public final void showLoading() {
        watchButton.setVisibility(View.VISIBLE);
        watchButton.setEnabled(false);
        watchLabel.setVisibility(View.VISIBLE);
    }

    /**
     * An ad has loaded: the button can show it.
     */
    public final void showReady() {
        watchLabel.setVisibility(View.GONE);
        watchButton.setVisibility(View.VISIBLE);
        watchButton.setEnabled(true);
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        Logger2.logInfo("User earned reward: " + reward.getAmount() + " " + reward.getType());
        callback.onReward();
    }

    /**
     * The ad is closed. An ad can be shown only once, so the button waits for the next one, which
     * the loader requests when the dialog resumes.
     */
    @Override
    public void onRewardedAdClosed() {
        Logger2.logDebug("Rewarded ad closed");
        watchButton.setEnabled(false);
    }

    /**
     * The ad could not be shown; a new one is requested.
     */
    @Override
    public void onRewardedAdFailedToShow(AdError error) {
        Logger2.logWarning("Rewarded ad failed to show: " + error);
        final RewardedAdLoader loader = controller.loader;
        if (loader != null) {
            loader.requestAd();
        }
    }
}
