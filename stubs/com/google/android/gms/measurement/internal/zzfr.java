// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl)
// internal class com.google.android.gms.measurement.internal.zzfr, the SDK's worker-thread
// scheduler, with only what the app's copies call. Analytics goes nowhere: no work is run.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicLong;

public class zzfr {
    private static final AtomicLong TASK_INDEX = new AtomicLong(Long.MIN_VALUE);

    /** The counter that orders the SDK's tasks. */
    public static AtomicLong zzg() {
        return TASK_INDEX;
    }

    /** The SDK's logger: it drops every message. */
    public zzeq zzq() {
        return new zzeq();
    }

    /** Posts a task to the worker thread: dropped. */
    public void zza(Runnable task) {
    }

    /** Checks that the caller runs on the worker thread: nothing to check. */
    public void zzb() {
    }

    /** Checks that the caller does not run on the worker thread: nothing to check. */
    public void zzc() {
    }
}
