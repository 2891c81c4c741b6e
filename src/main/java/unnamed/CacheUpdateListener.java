/*
 * On a zzqx whose zzbrt flag is set, stores true under the key via zzcdf.zza(owner), then calls
 * the owner's zzb; otherwise it does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcdf;
import com.google.android.gms.internal.ads.zzqw;
import com.google.android.gms.internal.ads.zzqx;

public final class CacheUpdateListener implements zzqw {
    public final String key;
    public final zzcdf owner;

    public CacheUpdateListener(zzcdf zzcdf, String str) {
        this.owner = zzcdf;
        this.key = str;
    }

    @Override
    public final void zza(zzqx zzqx) {
        if (zzqx.zzbrt) {
            zzcdf.zza(this.owner).put(this.key, Boolean.valueOf(true));
            // The first three arguments come from zzcdf.zzb(owner).
            this.owner.zzb(zzcdf.zzb(this.owner).zzakl(), zzcdf.zzb(this.owner).zzapq(), zzcdf.zzb(this.owner).zzapr(), true);
        }
    }
}
