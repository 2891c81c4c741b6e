/*
 * Runnable run when a rewarded ad fails to load: it logs the error and, if a listener is attached,
 * hides the watch button and its label.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;

public final class RewardedLoadFailureTask implements Runnable {
    public final RewardedAdCallback listener;
    public final LoadAdError error;

    @Override
    public final void run() {
        Logger2.logWarning("Rewarded ad failed to load: " + this.error);
        LoadedRewardedAd.Listener loaderListener = this.listener.holder.rewardedAdDestroyedListener;
        // With no listener attached, only the warning is logged and the views are left as they
        // are.
        if (loaderListener != null) {
            RewardedAdLoadListener binder = (RewardedAdLoadListener) loaderListener;
            Logger2.logError("Rewarded ad failed to load.");
            RewardedAdViews views = (RewardedAdViews) binder.host.views;
            views.watchButton.setVisibility(View.GONE);
            views.watchLabel.setVisibility(View.GONE);
        }
    }

    public RewardedLoadFailureTask(RewardedAdCallback listener, LoadAdError error) {
        this.listener = listener;
        this.error = error;
    }
}
