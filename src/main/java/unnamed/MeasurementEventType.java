/*
 * Serves as the zzic lookup for zzbv.zzf.zzb, turning an int into its value through zzav.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbv;
import com.google.android.gms.internal.measurement.zzic;

public final class MeasurementEventType implements zzic<zzbv.zzf.zzb> {
    @Override
    public final zzbv.zzf.zzb zza(int i) {
        return zzbv.zzf.zzb.zzav(i);
    }
}
