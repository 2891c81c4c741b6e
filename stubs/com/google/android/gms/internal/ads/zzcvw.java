// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcvw,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzcvw {
    public static void zza(zzcvw owner, zzaoh zzaoh) {
    }
}
