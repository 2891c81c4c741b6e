// Stand-in for play-services-ads (not served at the release the code calls): internal type zzefl,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzefl {
    public static void zzb(zzefx.Params params) {
    }

    public static void zzfd(Object object) {
    }
}
