// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdyi,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdyi {
    public static void zza(zzebt future, String text, zzear fallback) {
    }

    public static void zzb(int index, int value, String text) {
    }

    public static void zzv(int i, int length) {
    }
}
