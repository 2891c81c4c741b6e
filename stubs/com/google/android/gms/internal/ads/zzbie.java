// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbie,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzbie {
    public static zzesn zzad(zzbie module) {
        return null;
    }

    public static Object zzao(zzbie module) {
        return null;
    }

    public static Object zzap(zzbie module) {
        return null;
    }

    public static Object zzt(zzbie module) {
        return null;
    }

    public static zzesn zzv(zzbie module) {
        return null;
    }
}
