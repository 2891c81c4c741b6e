// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcak,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class zzcak {
    public zzcak(zzcbr zzcbr) {
    }

    public Set<zzbzl<zzbsy>> zzb(zzbrx zzbrx) {
        return null;
    }

    public Set<zzbzl<zzbza>> zzc(zzbrx zzbrx) {
        return null;
    }
}
