/*
 * Completion callback for a zzebi future: both outcomes build a value with the owner's zzc helper
 * and pass it to the owner's zze target through zzj.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbkz;
import com.google.android.gms.internal.ads.zzebi;

public final class AdSignalCallback implements zzebi {
    public final zzbkz owner;
    public final String requestKey;

    public AdSignalCallback(zzbkz owner, String requestKey) {
        this.owner = owner;
        this.requestKey = requestKey;
    }

    @Override
    public final void onSuccess(Object obj) {
        zzbkz.zze(this.owner).zzj(zzbkz.zzc(this.owner).zza(zzbkz.zza(this.owner), zzbkz.zzb(this.owner), false, this.requestKey, (String) obj, zzbkz.zzb(this.owner).zzdnb));
    }

    /**
     * Failure makes the same call as onSuccess, with null in place of the string result; the
     * throwable is not passed on.
     */
    @Override
    public final void zzb(Throwable th) {
        zzbkz.zze(this.owner).zzj(zzbkz.zzc(this.owner).zza(zzbkz.zza(this.owner), zzbkz.zzb(this.owner), false, this.requestKey, null, zzbkz.zzb(this.owner).zzdnb));
    }
}
