// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdna,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdna implements zzesn<zzdmr> {
    public zzdna(zzesn<Context> context2, zzesn adapterProvider, zzesn executor,
            zzesn<zzczm> signalSources, zzesn<zzdnb> listener, zzdpn clock) {
    }

    public zzdmr get() {
        return null;
    }
}
