/*
 * Treats an int as valid when zzcd.zzh.zzb.zza returns non-null for it. The shared VALIDATOR holds
 * no state.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcd;
import com.google.android.gms.internal.measurement.zzif;

public final class EnumValidator implements zzif {
    public static final zzif VALIDATOR = new EnumValidator();

    @Override
    public final boolean zza(int i) {
        return zzcd.zzh.zzb.zza(i) != null;
    }
}
