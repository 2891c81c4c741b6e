// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdos,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public class zzdos implements zzesn<zzdon> {
    public zzdos(zzesn<zzdnz> requestFactoryProvider, zzesn<zzdnb> configProvider,
            zzesn<zzdph> schedulerProvider) {
    }

    public zzdon get() {
        return null;
    }
}
