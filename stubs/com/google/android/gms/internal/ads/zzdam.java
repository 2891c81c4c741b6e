// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdam,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdam implements zzesn<zzdak> {
    public zzdam(zzesn<Context> context3, zzesn<zzvt> config2, zzesn<String> adUnit2,
            zzesn<zzdmr> adRequestProvider, zzesn<zzczm> signalSources2, zzesn<zzdnb> listener2) {
    }

    public zzdak get() {
        return null;
    }
}
