/*
 * Validator that accepts an int exactly when zzeqz.zza.zzc.zzig returns non-null for it; one
 * instance is shared.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzeqz;

public final class EnumValidator3 implements zzenh {
    public static final zzenh INSTANCE = new EnumValidator3();

    @Override
    public final boolean zzi(int i) {
        return zzeqz.zza.zzc.zzig(i) != null;
    }
}
