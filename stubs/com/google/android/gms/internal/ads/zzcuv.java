// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcuv,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzcuv {
    void onAdLoaded();

    void zzc(zzvh zzvh);

    void zzc(int value, String text);
}
