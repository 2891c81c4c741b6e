// Stand-in for play-services-ads (not served at the release the code calls): internal type zznf,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zznf {
    public static void zza(zznf owner, int index, zzid result, Object resultData) {
    }
}
