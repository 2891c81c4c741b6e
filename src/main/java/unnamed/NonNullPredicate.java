/*
 * Accepts an int exactly when zzcd.zzj returns non-null for it; INSTANCE is one shared, stateless
 * instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcd;
import com.google.android.gms.internal.ads.zzenh;

public final class NonNullPredicate implements zzenh {
    public static final zzenh INSTANCE = new NonNullPredicate();

    @Override
    public final boolean zzi(int i) {
        return zzcd.zzj(i) != null;
    }
}
