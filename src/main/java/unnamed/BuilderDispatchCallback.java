/*
 * Captures a zzuh.zzb builder. zzo casts its argument to zzbxn, which throws ClassCastException
 * for other types, then hands the builder to that target's zze.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzuh;

public final class BuilderDispatchCallback implements zzbxs {
    public final zzuh.zzb builder;

    public BuilderDispatchCallback(zzuh.zzb builder) {
        this.builder = builder;
    }

    @Override
    public final void zzo(Object obj) {
        zzbxn target = (zzbxn) obj;
        zzuh.zzb builder = this.builder;
        target.zze(builder);
    }
}
