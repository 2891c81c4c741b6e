/*
 * Pairs an activity with an ad unit id as an AdSource. The nested presenter pairs a loaded
 * RewardedAd with its activity, a main-looper Handler, and flags for loading and destruction.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdRequest implements AdSource {
    public final Activity activity;
    public final String adUnitId;

    public RewardedAdRequest(final Activity activity, final String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public static class RewardedAdPresenter implements LoadedRewardedAd {
        public LoadedRewardedAd.Listener rewardedAdDestroyedListener;
        /**
         * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
         * thread creates the presenter.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public boolean isDestroyed;
        /**
         * Set when the ad is requested; cleared once it has loaded.
         */
        public boolean loading;
        public final Activity activity;
        public final RewardedAd rewardedAd;

        public RewardedAdPresenter(final Activity activity, final RewardedAd rewardedAd) {
            this.activity = activity;
            this.rewardedAd = rewardedAd;
        }
    }
}
