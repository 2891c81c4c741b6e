// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) class
// RewardedAdCallback. No ad ever loads: a show request only ever reports a failure to show,
// and onUserEarnedReward is never called.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

/**
 * Told what happens while a {@link RewardedAd} is shown.
 */
public abstract class RewardedAdCallback {
    /** The full-screen ad was closed. */
    public void onRewardedAdClosed() {
    }

    /** The user watched enough of the ad to earn its reward. */
    public abstract void onUserEarnedReward(RewardItem reward);

    /** The ad could not be shown. */
    public void onRewardedAdFailedToShow(AdError error) {
    }
}
