// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdlf,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdlf implements zzesn<zzdlc> {
    public zzdlf(zzesn<Context> contextProvider, zzesn zzesn, zzesn<zzvt> adSizeProvider,
            zzesn zzesn2, zzesn<zzczm> configProvider, zzesn<zzdaj> registryProvider, zzdpn zzdpn) {
    }

    public zzdlc get() {
        return null;
    }
}
