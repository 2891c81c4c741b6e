package unnamed;

/**
 * A rewarded ad requested for the reward dialog; {@link RewardedAdRequest.RewardedAdPresenter}
 * implements it. While the dialog is resumed its {@link Listener} is attached to the ad and told
 * when the ad has loaded.
 */
public interface LoadedRewardedAd {

    /**
     * Told on the main thread that the ad has loaded and can be shown.
     */
    interface Listener {
        void onAdLoaded();
    }
}
