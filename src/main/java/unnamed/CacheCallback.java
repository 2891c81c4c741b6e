/*
 * Adapts a held zzcbq to the zzbxs interface: zzo casts the object it receives to zzbtc and passes
 * the held zzcbq to its zza, so any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbtc;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzcbq;

public final class CacheCallback implements zzbxs {

    public final zzcbq callback;

    public CacheCallback(zzcbq callback) {
        this.callback = callback;
    }

    @Override
    public final void zzo(Object channel) {
        zzcbq callback = this.callback;
        ((zzbtc) channel).zza(callback);
    }

}
