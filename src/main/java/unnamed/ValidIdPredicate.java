/*
 * Accepts an int only when zzuh.zzo.zzb.zzcn returns a non-null result for it; INSTANCE is a
 * shared instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzuh;

public final class ValidIdPredicate implements zzenh {

     public static final zzenh INSTANCE = new ValidIdPredicate();

    @Override
    public final boolean zzi(int i) {
        return zzuh.zzo.zzb.zzcn(i) != null;
    }
}
