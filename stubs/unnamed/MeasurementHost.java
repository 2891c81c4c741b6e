// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl):
// the internal interface every part of the SDK offers (its worker scheduler and its config), under
// the name the app's copies give it. Analytics goes nowhere.
package unnamed;

import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzw;

public interface MeasurementHost {
    /** The SDK's network config. */
    zzw zzt();

    /** The SDK's worker-thread scheduler. */
    zzfr zzp();
}
