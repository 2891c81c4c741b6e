package unnamed;

import android.app.Activity;

/**
 * Lives as long as a reward dialog. Holds the ads presenter and the loader of the dialog's
 * rewarded ad; the loader is set when the dialog is created and dropped when its view goes.
 */
public class RewardedAdController {
    public DeviceStatusTracker adsPresenter;
    public RewardedAdLoader loader;

    /**
     * The dialog's side of the flow.
     */
    public interface Callback {
        /**
         * The activity the ad is shown over, or null once the dialog is detached.
         */
        Activity getHostActivity();

        /**
         * The user has earned the reward by watching the ad. Called once per shown ad.
         */
        void onReward();
    }
}
