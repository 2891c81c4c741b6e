/*
 * Turns an ExecutionException into an already-failed future carrying its cause, so callers see the
 * underlying exception rather than the wrapper.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzebt;

import java.util.concurrent.ExecutionException;

public final class ExecutionFailureMapper implements zzear {
    public static final zzear INSTANCE = new ExecutionFailureMapper();

    @Override
    public final zzebt zzf(Object exception) {
        return zzebh.immediateFailedFuture(((ExecutionException) exception).getCause());
    }
}
