// Stand-in for play-services-ads (not served at the release the code calls): internal type zzta,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzta {
    public static void zza(zzta target) {
    }

    public static void zzb(zzta target) {
    }
}
