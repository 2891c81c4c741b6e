// Stand-in for play-services-ads (not served at the release the code calls): internal type zzid,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzid {
    public zzif zza(int value, zzif zzif, boolean flag) {
        return null;
    }

    public zzie zza(int value, zzie zzie, boolean flag, long value2) {
        return null;
    }

    public int zzc(Object object) {
        return 0;
    }

    public int zzfj() {
        return 0;
    }

    public int zzfk() {
        return 0;
    }
}
