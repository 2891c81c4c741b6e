// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcce,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzcce extends zzbsg {
    zzcce zza(zzbnd module);

    zzcce zza(zzbsj module);

    zzcce zza(zzbxr module);

    zzcce zza(zzccb module);

    zzbsg zza(zzdlr module);

    zzbsg zza(zzdmp module);

    zzbsg zza(zzdpi module);

    zzccf zzahf();

    Object zzahg();
}
