// Stand-in for play-services-ads (not served at the release the code calls): internal type zzccn,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class zzccn {
    public static AdListener zzb(zzccn ad) {
        return null;
    }
}
