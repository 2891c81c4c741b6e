// Stand-in for play-services-ads (not served at the release the code calls): internal type zzbxn,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzbxn {
    void zzbk(boolean enabled);

    void zzc(zzuh.zzb listener);

    void zzd(zzuh.zzb callback);

    void zze(zzuh.zzb builder);
}
