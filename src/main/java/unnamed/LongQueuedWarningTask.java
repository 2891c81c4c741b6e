/*
 * Delayed task that, when its delay elapses, passes the message that tasks have been queued for a
 * long time to service.zzq().zzh().zza.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzir;

public final class LongQueuedWarningTask extends DelayedTask {
    public final zzir service;

    public LongQueuedWarningTask(zzir service, MeasurementHost scheduler) {
        super(scheduler);
        this.service = service;
    }

    @Override
    public final void onDelayElapsed() {
        this.service.zzq().zzh().zza("Tasks have been queued for a long time");
    }
}
