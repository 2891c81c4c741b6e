// Stand-in for play-services-ads (not served at the release the code calls): internal type zzab,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

public interface zzab {
    boolean isCanceled();

    void zza(Object result);

    void zzb(Object zzbr);

    void zzc(String text);

    void zzd(String text);
}
