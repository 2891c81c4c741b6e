// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdom,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdom implements zzesn<zzdoh> {
    public zzdom(zzesn<String> adUnitIdProvider, zzesn<zzdnz> requestFactoryProvider,
            zzesn<Context> contextProvider, zzesn<zzdnb> configProvider,
            zzesn<zzdph> schedulerProvider) {
    }

    public zzdoh get() {
        return null;
    }
}
