/*
 * A single stateless callback: zzo casts its argument to zzbtm and calls zzk with the value
 * zzdqh.zza builds from APP_NOT_FOREGROUND and two nulls.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzdqh;
import com.google.android.gms.internal.ads.zzdqj;

public final class AppNotForegroundCallback implements zzbxs {
    public static final zzbxs INSTANCE;

    static {
        INSTANCE = new AppNotForegroundCallback();
    }

    @Override
    public final void zzo(final Object o) {
        final zzbtm zzbtm = (zzbtm)o;
        zzbtm.zzk(zzdqh.zza(zzdqj.APP_NOT_FOREGROUND, null, null));
    }
}
