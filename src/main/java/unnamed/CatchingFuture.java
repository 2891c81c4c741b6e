/*
 * Hands an input future, an exception type and a fallback function to CatchingFutureBase, and
 * supplies the two steps it overrides. applyFallback calls the fallback's zzf with the throwable
 * and returns the future it yields. doSetResult installs that future through setFuture.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzamh;
import com.google.android.gms.internal.ads.zzbfu;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdyi;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebt;

import java.io.IOException;

import org.json.JSONException;

public final class CatchingFuture<V, X extends Throwable> extends CatchingFutureBase {
    public CatchingFuture(
        zzebt<? extends V> input,
        Class<X> exceptionType,
        zzear<? super X, ? extends V> fallback) {
        super(input, exceptionType, fallback);
    }

    @Override
    public final void doSetResult(Object result) {
        // The cast expects the value produced by applyFallback, which is a zzebt future.
        setFuture((zzebt) result);
    }

    @Override
    public final Object applyFallback(Object obj, Throwable th) throws RemoteException, zzamh, zzbfu, zzcnp,
            zzdpq, IOException, JSONException {
        zzear fallback = (zzear) obj;
        zzebt future = fallback.zzf(th);
        // The message is formatted with the fallback and reports a null return from it.
        zzdyi.zza(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", fallback);
        return future;
    }
}
