/*
 * Captures a service object and a timestamp and, when run, passes both to the static zza.zza, so
 * whichever executor runs it makes that call.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zza;

public final class ServiceTimestampTask implements Runnable {
    public final zza service;
    public final long timestamp;

    public ServiceTimestampTask(zza service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zza.zza(this.service, this.timestamp);
    }
}
