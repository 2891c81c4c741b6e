// Stand-in for play-services-ads (not served at the release the code calls): internal type zzeno,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzeno {
    public static Object zzbki() {
        return null;
    }

    public zzelq zzbgy() {
        return null;
    }

    public Object zzn(zzeon newValue) {
        return null;
    }
}
