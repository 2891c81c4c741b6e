/*
 * Acts as a fallback step for the loader: when fetching a cache key fails, apply receives the
 * failure object, reports and logs it, then builds a legacy key. It stores that key on the loader
 * and returns it, so the chain continues with the legacy key.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzcpo;
import com.google.android.gms.internal.ads.zzdmf;
import com.google.android.gms.internal.ads.zzdxw;

public final class CacheKeyFallback implements zzdxw {
    public final CacheKeyLoader botRequest;

    public CacheKeyFallback(CacheKeyLoader c) {
        this.botRequest = c;
    }

    @Override
    public final Object apply(Object obj) {
        CacheKeyLoader c = this.botRequest;
        zzbao.zzc("", (zzcpo) obj);
        zzd.zzed("Failed to get a cache key, reverting to legacy flow.");
        // The key is written back to the loader so later reads of cacheKey see the fallback, not
        // an unset value.
        c.cacheKey = new zzdmf(null, c.buildLegacyKey(), null);
        return c.cacheKey;
    }
}
