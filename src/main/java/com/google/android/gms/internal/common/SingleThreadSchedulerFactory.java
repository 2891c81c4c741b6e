/*
 * Supplies scheduled executors that run every task on one worker thread.
 */
package com.google.android.gms.internal.common;

import com.google.android.gms.internal.common.zzf;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SingleThreadSchedulerFactory implements zzf {
    public SingleThreadSchedulerFactory(zzh schedulerConfig) {
    }

    @Override // com.google.android.gms.internal.common.zzf
    public final ScheduledExecutorService zza(int priority, int rejectionPolicy) {
        // Each call builds a new one-thread pool; the unconfigurable wrapper stops callers from
        // casting it back and changing its pool settings.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
    }
}
