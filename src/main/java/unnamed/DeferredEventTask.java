/*
 * Runnable that captures a service, an old and a new zzij value, a timestamp and a flag. When run,
 * it passes all of them unchanged to the static zzii.zza, with a trailing null. Because every
 * field is final, each instance replays exactly the arguments it was built with.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.measurement.internal.zzij;

public final class DeferredEventTask implements Runnable {
    public final zzii service;
    public final zzij oldValue;
    public final zzij newValue;
    public final long timestamp;
    public final boolean forced;

    public DeferredEventTask(zzii service, zzij oldValue, zzij newValue, long timestamp, boolean forced) {
        this.service = service;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.timestamp = timestamp;
        this.forced = forced;
    }

    @Override
    public final void run() {
        zzii.zza(this.service, this.oldValue, this.newValue, this.timestamp, this.forced, null);
    }
}
