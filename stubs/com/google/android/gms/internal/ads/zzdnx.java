// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdnx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdnx implements zzesn<zzdnb> {
    public static zzdnx zzaq(Object object) {
        return null;
    }

    public zzdnb get() {
        return null;
    }
}
