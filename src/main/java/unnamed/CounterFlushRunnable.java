/*
 * Fires the pending callback of a DelayedTask once, unless zzw.zza() is true, in which case it
 * hands itself to the host to run again.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzw;

public final class CounterFlushRunnable implements Runnable {
    public final DelayedTask counter;
    public final MeasurementHost host;

    public CounterFlushRunnable(DelayedTask delayedTask, MeasurementHost measurementHost) {
        this.counter = delayedTask;
        this.host = measurementHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.zzt();
        if (!zzw.zza()) {
            // Reading and clearing scheduledAt before the callback means a second run finds zero
            // and does nothing; zero marks nothing pending.
            boolean wasScheduled = this.counter.scheduledAt != 0L;
            this.counter.scheduledAt = 0L;
            if (wasScheduled) {
                this.counter.onDelayElapsed();
                return;
            }
            return;
        }
        // re-post so the work runs on the host's own thread
        this.host.zzp().zza(this);
    }
}
