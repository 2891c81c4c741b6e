// Stand-in for play-services-ads (not served at the release the code calls): internal type zzeko,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.Key;

public class zzeko {
    public static String zza(zzeko keyData) {
        return null;
    }

    public static Key zzb(zzeko keyData) {
        return null;
    }
}
