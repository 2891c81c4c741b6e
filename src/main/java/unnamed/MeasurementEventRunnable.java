/*
 * Captures a zza service, an event name and a timestamp at construction and, when run, passes all
 * three to the static zza.zzb.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zza;

public final class MeasurementEventRunnable implements Runnable {
    public final zza service;
    public final String eventName;
    public final long timestamp;

    public MeasurementEventRunnable(zza zza, String str, long j) {
        this.service = zza;
        this.eventName = str;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        zza.zzb(service, eventName, timestamp);
    }
}
