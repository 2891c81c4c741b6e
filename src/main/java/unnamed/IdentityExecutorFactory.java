/*
 * Both zza overloads return their argument unchanged, so tasks run exactly as given, with no
 * wrapping.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzn;

import java.util.concurrent.Callable;

public final class IdentityExecutorFactory implements zzn {
    @Override
    public final Runnable zza(Runnable runnable) {
        return runnable;
    }

    @Override
    public final <V> Callable<V> zza(Callable<V> callable) {
        return callable;
    }
}
