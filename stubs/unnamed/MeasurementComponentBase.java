// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl):
// the internal base of the SDK's parts, each of which reaches the rest through the central object
// zzy, under the name the app's copies give it. Analytics goes nowhere.
package unnamed;

import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzw;

public class MeasurementComponentBase implements MeasurementHost {
    /** The SDK's central object. */
    public final zzfu zzy;

    public MeasurementComponentBase(zzfu scion) {
        this.zzy = scion;
    }

    /** Starts this part: there is nothing to start. */
    public void zza() {
    }

    /** Checks that the caller runs on the worker thread: nothing to check. */
    public void zzb() {
    }

    /** Checks that the caller does not run on the worker thread: nothing to check. */
    public void zzc() {
    }

    @Override
    public zzw zzt() {
        return zzy.zzt();
    }

    @Override
    public zzfr zzp() {
        return zzy.zzp();
    }
}
