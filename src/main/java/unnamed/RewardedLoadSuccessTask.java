package unnamed;

/**
 * Runs on the main thread once a rewarded ad has loaded and tells the ad's listener, if one is
 * attached. An ad that the loader has already replaced is ignored.
 */
public final class RewardedLoadSuccessTask implements Runnable {
    public final RewardedAdCallback callback;

    public RewardedLoadSuccessTask(RewardedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final RewardedAdRequest.RewardedAdPresenter presenter = callback.holder;
        presenter.loading = false;
        if (presenter.isDestroyed) {
            Logger2.logDebug("Rewarded ad loaded after it was replaced; ignoring it");
            return;
        }
        Logger2.logInfo("Rewarded ad loaded");
        final LoadedRewardedAd.Listener listener = presenter.rewardedAdDestroyedListener;
        // With no listener attached (the dialog is paused), the loader shows the ad as ready
        // when it attaches again.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
