package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The reward dialog's watch button: shows the loaded rewarded ad over the host activity. The
 * dialog's views are the ad's callback, so an earned reward reaches the dialog.
 */
public final class UnlockClickListener implements View.OnClickListener {
    /**
     * Logged with the dialog's event as its label when the user starts watching.
     */
    public static final String EVENT_WATCH_REWARDED_AD = "watch_rewarded_ad";

    public final RewardedAdController controller;
    public final RewardedAdController.Callback callback;
    public final AnalyticsLogger analytics;
    public final String analyticsEvent;

    public UnlockClickListener(RewardedAdController controller, RewardedAdController.Callback callback,
            AnalyticsLogger analytics, String analyticsEvent) {
        this.controller = controller;
        this.callback = callback;
        this.analytics = analytics;
        this.analyticsEvent = analyticsEvent;
    }

    @Override
    public final void onClick(View v) {
        final Activity activity = callback.getHostActivity();
        final RewardedAdLoader loader = controller.loader;
        if (activity == null || loader == null) {
            return;
        }
        final RewardedAdRequest.RewardedAdPresenter presenter = (RewardedAdRequest.RewardedAdPresenter) loader.ad;
        // The button is enabled only for a loaded ad; a stale click does nothing.
        if (presenter == null || !presenter.rewardedAd.isLoaded()) {
            Logger2.logWarning("Rewarded ad isn't loaded; nothing to show");
            return;
        }
        analytics.logLabeledEvent(EVENT_WATCH_REWARDED_AD, analyticsEvent);
        Logger2.logInfo("Showing rewarded ad");
        presenter.rewardedAd.show(activity, loader.views);
    }
}
