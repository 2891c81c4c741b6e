// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) class
// RewardedAdLoadCallback. No ad ever loads: only onRewardedAdFailedToLoad is ever called.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told how loading a {@link RewardedAd} ended.
 */
public class RewardedAdLoadCallback {
    /** The ad loaded and can be shown. */
    public void onRewardedAdLoaded() {
    }

    /** The ad failed to load. */
    public void onRewardedAdFailedToLoad(LoadAdError error) {
    }
}
