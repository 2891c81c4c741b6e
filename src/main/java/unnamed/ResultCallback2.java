/*
 * Callback that, on success, casts the result to zzbfi and passes it the stored key and request.
 * The failure callback zzb does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzebi;

public final class ResultCallback2 implements zzebi {
    public final String key;
    public final zzaig request;

    public ResultCallback2(String key, zzaig request) {
        this.key = key;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((zzbfi) obj).zzb(this.key, this.request);
    }

    @Override
    public final void zzb(Throwable th) {
    }
}
