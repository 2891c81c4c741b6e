// Stand-in for play-services-ads (not served at the release the code calls): internal type zziz,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zziz {
    void zzaa(int count);

    void zzc(int totalCycles, long attack, long decay);

    void zzen();
}
