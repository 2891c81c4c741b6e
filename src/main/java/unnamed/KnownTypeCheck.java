/*
 * Shared check that accepts an int only when zzuh.zzh.zzb.zzcf returns a non-null value for it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzuh;

public final class KnownTypeCheck implements zzenh {
    public static final zzenh INSTANCE = new KnownTypeCheck();

    @Override
    public final boolean zzi(final int n) {
        return zzuh.zzh.zzb.zzcf(n) != null;
    }
}
