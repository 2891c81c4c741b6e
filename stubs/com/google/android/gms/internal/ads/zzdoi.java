// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdoi,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdoi implements zzesn<zzdnz> {
    public zzdoi(zzesn<Context> contextProvider, zzesn zzesn, zzesn zzesn2, zzesn<zzdmh<zzcis,
            zzcip>> adRequestProvider, zzesn<zzdnb> configProvider, zzdpn zzdpn,
            zzesn<zzdph> schedulerProvider) {
    }

    public zzdnz get() {
        return null;
    }
}
