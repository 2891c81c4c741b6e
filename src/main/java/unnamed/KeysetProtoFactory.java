/*
 * Implements zzedg for zzecq. Both zzbbh and zzbbu report zzecq.class, and zza wraps the given
 * zzedc in a new KeysetPrimitiveWrapper.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecq;
import com.google.android.gms.internal.ads.zzedc;
import com.google.android.gms.internal.ads.zzedg;

/**
 * Factory for the {@link zzecq} primitive.
 */
public final class KeysetProtoFactory implements zzedg {
    @Override
    public final Class<zzecq> zzbbh() {
        return zzecq.class;
    }

    @Override
    public final Object zza(zzedc biMap) {
        return new KeysetPrimitiveWrapper(biMap);
    }

    @Override
    public final Class<zzecq> zzbbu() {
        return zzecq.class;
    }
}
