// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdpk,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdpk implements zzesn<zzdph> {
    public static zzdpk zzawa() {
        return null;
    }

    public zzdph get() {
        return null;
    }
}
