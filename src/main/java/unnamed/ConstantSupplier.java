/*
 * zzf ignores its argument and returns the zzebt given to the constructor, the same instance on
 * every call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebt;

public final class ConstantSupplier implements zzear {
    public final zzebt result;

    @Override
    public final zzebt zzf(Object obj) {
        return result;
    }

    public ConstantSupplier(zzebt result2) {
        this.result = result2;
    }
}
