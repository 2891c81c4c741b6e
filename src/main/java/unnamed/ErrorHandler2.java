/*
 * Failure step for a zzebi chain: zzf forwards the incoming object, cast to Throwable, to the
 * callback's zzb and then returns zzebh.zzag(null) to continue.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzebi;
import com.google.android.gms.internal.ads.zzebt;

public final class ErrorHandler2 implements zzear {
    public final zzebi callback;

    @Override
    public final zzebt zzf(Object obj) {
        this.callback.zzb((Throwable) obj);
        return zzebh.zzag(null);
    }

    public ErrorHandler2(zzebi callback) {
        this.callback = callback;
    }
}
