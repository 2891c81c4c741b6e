/*
 * Receives the outcome of a cache-hit notification and only logs it through zzd.zzed: a success
 * message whatever the result object is, or a failure message that ignores the throwable.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.internal.ads.zzebi;

public final class CacheHitCallback implements zzebi {
    @Override
    public final void onSuccess(Object obj) {
        zzd.zzed("Notification of cache hit successful.");
    }

    @Override
    public final void zzb(Throwable th) {
        zzd.zzed("Notification of cache hit failed.");
    }
}
