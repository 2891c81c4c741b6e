/*
 * Accepts an int only when zzbw.zza.zzc.zzh returns non-null for it; one shared instance serves
 * all callers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbw;
import com.google.android.gms.internal.ads.zzenh;

public final class EnumValidator5 implements zzenh {
    public static final zzenh INSTANCE = new EnumValidator5();

    @Override
    public final boolean zzi(int i) {
        return zzbw.zza.zzc.zzh(i) != null;
    }
}
