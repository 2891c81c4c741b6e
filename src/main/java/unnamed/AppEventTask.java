/*
 * Runnable that replays one stored measurement event on a zzhb service. It first passes the zzac
 * to the service's instance zza, then calls the static zza with the same event, the stored index,
 * time and flag, fixing the fifth argument to false. All five values are fixed at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzhb;

public final class AppEventTask implements Runnable {
    public final zzhb measurementService;
    public final zzac appEvent;
    public final int sessionIndex;
    public final long timeMillis;
    public final boolean isFromService;

    public AppEventTask(zzhb measurementService, zzac appEvent, int sessionIndex, long timeMillis, boolean isFromService) {
        this.measurementService = measurementService;
        this.appEvent = appEvent;
        this.sessionIndex = sessionIndex;
        this.timeMillis = timeMillis;
        this.isFromService = isFromService;
    }

    @Override
    public final void run() {
        this.measurementService.zza(this.appEvent);
        zzhb.zza(this.measurementService, this.appEvent, this.sessionIndex, this.timeMillis, false, this.isFromService);

    }
}
