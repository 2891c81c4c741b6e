// Stand-in for play-services-ads (not served at the release the code calls): internal type zzto,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzto {
    public static void zza(zzto owner) {
    }
}
