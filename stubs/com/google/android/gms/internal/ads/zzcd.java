// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcd,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzcd {
    static Object zzj(int i) {
        return null;
    }
}
