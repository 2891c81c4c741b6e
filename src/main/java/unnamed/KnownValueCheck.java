/*
 * Singleton check that accepts an int only when zzuh.zzc.zza.zzce returns a non-null value for it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzuh;

public final class KnownValueCheck implements zzenh {
    public static final zzenh INSTANCE = new KnownValueCheck();

    @Override
    public final boolean zzi(int i) {
        return zzuh.zzc.zza.zzce(i) != null;
    }
}
