// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdai,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdai implements zzesn<zzdaj> {
    public static zzdai zzath() {
        return null;
    }

    public zzdaj get() {
        return null;
    }
}
