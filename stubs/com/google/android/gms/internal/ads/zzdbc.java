// Stand-in for play-services-ads (not served at the release the code calls): internal type zzdbc,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzdbc {
    zzdbc zza(zzdbs options);

    zzdbd zzajg();

    zzdbc zzg(zzbsj settings);

    zzdbc zzg(zzbxr configuration);
}
