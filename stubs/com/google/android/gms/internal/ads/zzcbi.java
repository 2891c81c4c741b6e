// Stand-in for play-services-ads (not served at the release the code calls): internal type zzcbi,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzcbi extends zzbsg {
    zzbsg zza(zzdlr sessionModule);

    zzbsg zza(zzdmp networkModule);

    zzbsg zza(zzdpi keyModule);

    Object zzahg();

    zzcbj zzair();

    zzcbi zzb(zzcyo viewModule);

    zzcbi zze(zzbsj activityModule);

    zzcbi zze(zzbxr appModule);
}
