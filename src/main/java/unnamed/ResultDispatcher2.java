/*
 * Passes the stored zzuh.zzb listener to zzc on each result given to zzo; a result that is not a
 * zzbxn throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzuh;

public final class ResultDispatcher2 implements zzbxs {
    public final zzuh.zzb listener;

    @Override public final void zzo(Object result) {
        final zzuh.zzb listener = this.listener;
        ((zzbxn)result).zzc(listener);
    }

    public ResultDispatcher2(zzuh.zzb listener) {
        this.listener = listener;
    }
}
