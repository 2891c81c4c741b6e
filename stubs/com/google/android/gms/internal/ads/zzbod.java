// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbod,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzbod extends zzbsg {
    zzbod zza(zzboz zzboz);

    zzbod zza(zzcyo zzcyo);

    zzbsg zza(zzdlr zzdlr);

    zzbsg zza(zzdmp zzdmp);

    zzbsg zza(zzdpi zzdpi);

    Object zzahg();

    zzboa zzaie();

    zzbod zzb(zzccb zzccb);

    zzbod zzd(zzbnd zzbnd);

    zzbod zzd(zzbsj zzbsj);

    zzbod zzd(zzbxr zzbxr);
}
