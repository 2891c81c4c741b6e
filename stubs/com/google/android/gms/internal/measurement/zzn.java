// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// interface zzn, which may wrap the tasks the SDK runs on its executors.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

public interface zzn {
    Runnable zza(Runnable runnable);

    <V> Callable<V> zza(Callable<V> callable);
}
