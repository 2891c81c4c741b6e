/*
 * Holds a service and a zzw callback, and on run hands the callback to zza on the object that
 * service.zza.zzv() returns.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzw;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzw callback;

    public ServiceEventTask(AppMeasurementDynamiteService service, zzw callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        service.zza.zzv().zza(callback);
    }
}
