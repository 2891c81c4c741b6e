// Stand-in for play-services-ads (not served at the release the code calls): internal type zzecx,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzecx {
    public zzecx(Class cls) {
    }

    public void zzd(zzeon proto) {
    }

    public Object zze(zzeon proto) {
        return null;
    }

    public zzeon zzr(zzelq bytes) {
        return null;
    }
}
