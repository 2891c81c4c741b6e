/*
 * Singleton zzenh whose zzi reports whether looking up the given int through zzeqz.zzb.zzf.zza
 * gives a non-null result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzeqz;

public final class EnumValueChecker implements zzenh {

    public static final zzenh INSTANCE = new EnumValueChecker();

    @Override
    public final boolean zzi(final int value) {
        return zzeqz.zzb.zzf
                .zza.zzih(value) != null;
    }

}
