// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) class RewardedAd.
// No ad ever loads: every load reports no fill, and a show request reports that no ad is ready.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * A rewarded video ad for one ad unit.
 */
public class RewardedAd {
    /** The SDK's code for "the request succeeded but no ad was returned". */
    private static final int ERROR_CODE_NO_FILL = 3;
    /** The SDK's show-failure code for "the ad is not ready" (RewardedAdCallback.ERROR_CODE_NOT_READY). */
    private static final int ERROR_CODE_NOT_READY = 2;
    private static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * Starts loading. The callback is told later, on the main thread, that the load failed with
     * no fill.
     */
    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdFailedToLoad(
                        new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", SDK_DOMAIN));
            }
        });
    }

    /** Whether an ad has loaded and can be shown; never true here, since no ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad. As no ad ever loads, the callback is told later, on the main thread,
     * that the ad could not be shown; no reward is ever earned.
     */
    public void show(Activity activity, final RewardedAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdFailedToShow(
                        new AdError(ERROR_CODE_NOT_READY, "The ad is not ready.", SDK_DOMAIN));
            }
        });
    }
}
