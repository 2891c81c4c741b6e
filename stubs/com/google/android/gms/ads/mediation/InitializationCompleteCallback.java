// Stand-in for play-services-ads (not served at the release the code calls):
// com.google.android.gms.ads.mediation.InitializationCompleteCallback, with the members the app's
// copies call. No ad ever loads.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationFailed(String str);

    void onInitializationSucceeded();
}
