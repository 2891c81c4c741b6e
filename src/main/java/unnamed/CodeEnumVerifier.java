/*
 * Checks an int code: zzi is true only when zzeqz.zzb.zzh.zza.zzij finds a non-null entry for it;
 * INSTANCE is one shared checker.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzeqz;

public final class CodeEnumVerifier implements zzenh {
    public static final zzenh INSTANCE = new CodeEnumVerifier();

    @Override
    public final boolean zzi(int i) {
        return zzeqz.zzb.zzh.zza.zzij(i) != null;
    }
}
