// Stand-in for play-services-ads (not served at the release the code calls): internal type zzjc,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzjc {
    public static zzik zza(zzjc owner) {
        return null;
    }

    public static void zza(zzjc owner, boolean flag) {
    }

    public static void zzaa(int count) {
    }

    public static void zzb(int totalCycles, long attack, long decay) {
    }

    public static void zzgh() {
    }
}
