/*
 * Callback that calls destroy on a successful result, which must be a zzbfi. The Throwable
 * callback does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzebi;

public final class DestroyCallback implements zzebi {
    @Override
    public final void onSuccess(Object obj) {
        ((zzbfi) obj).destroy();
    }

    @Override
    public final void zzb(Throwable th) {
    }
}
