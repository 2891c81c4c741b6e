// Stand-in for play-services-ads (not served at the release the code calls): internal type zzlh,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzlh implements zzka {
    public void zzc(long value, long value2) {
    }

    public int zza(zzjz zzjz, zzkg zzkg) {
        return 0;
    }
}
