// Stand-in for play-services-ads (not served at the release the code calls): internal type zzale,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzale {
    public static Object zza(zzale engineHolder) {
        return null;
    }

    public static void zza(zzale engineHolder, int value) {
    }

    public Object zza(zzalz adRequest, zzakv adListener) {
        return null;
    }
}
