// Stand-in for play-services-ads (not served at the release the code calls): internal type zzwv,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public class zzwv {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdFailedToLoad(int value) {
    }

    public void onAdLoaded() {
    }
}
