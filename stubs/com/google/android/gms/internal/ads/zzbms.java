// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbms,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzbms extends zzbsg {
    zzbsg zza(zzdlr clientConfig);

    zzbsg zza(zzdmp dataSource);

    zzbsg zza(zzdpi contextModule);

    Object zzahg();

    zzbms zzb(zzbnd module);

    zzbms zzb(zzbsj dependencies);

    zzbms zzb(zzbxr configuration);
}
