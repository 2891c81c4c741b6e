package unnamed;

/**
 * Attached to the reward dialog's current ad while the dialog is resumed: offers the ad once it
 * has loaded. {@link RewardedLoadFailureTask} reads {@link #host} to hide the dialog's watch
 * button when loading fails.
 */
public final class RewardedAdLoadListener implements LoadedRewardedAd.Listener {
    public final RewardedAdLoader host;

    public RewardedAdLoadListener(RewardedAdLoader host) {
        this.host = host;
    }

    @Override
    public final void onAdLoaded() {
        host.views.showReady();
    }
}
