/*
 * Supplies PooledExecutorsProvider with single-thread scheduled executors, each built by calling
 * zze.zza().zza with 1 and zzj.zza.
 */
package unnamed;

import com.google.android.gms.common.providers.PooledExecutorsProvider;
import com.google.android.gms.internal.common.zze;
import com.google.android.gms.internal.common.zzj;

import java.util.concurrent.ScheduledExecutorService;

public final class SingleThreadExecutorFactory implements PooledExecutorsProvider.PooledExecutorFactory {
    public SingleThreadExecutorFactory() {
    }

    @Override // com.google.android.gms.common.providers.PooledExecutorsProvider.PooledExecutorFactory
    public final ScheduledExecutorService newSingleThreadScheduledExecutor() {
        return zze.zza().zza(1, zzj.zza);
    }
}
