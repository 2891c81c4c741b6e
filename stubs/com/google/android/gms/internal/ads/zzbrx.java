// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbrx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class zzbrx {
    public static AdListener zza(zzbrx adapter) {
        return null;
    }
}
