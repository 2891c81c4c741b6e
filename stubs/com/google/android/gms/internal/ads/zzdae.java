// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdae,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdae implements zzesn<zzczm> {
    public static zzdae zzaj(Object object) {
        return null;
    }

    public zzczm get() {
        return null;
    }
}
