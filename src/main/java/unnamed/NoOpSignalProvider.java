/*
 * zzcak subclass whose zzb and zzc return immutable empty sets for any zzbrx, so neither kind of
 * listener is supplied. Everything else comes from the base class built from zzcbr.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbrx;
import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzbzl;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzcbr;

import java.util.Collections;
import java.util.Set;

public final class NoOpSignalProvider extends zzcak {
    public NoOpSignalProvider(zzcbr zzcbr) {
        super(zzcbr);
    }

    @Override
    public final Set<zzbzl<zzbza>> zzc(zzbrx zzbrx) {
        return Collections.emptySet();
    }

    @Override
    public final Set<zzbzl<zzbsy>> zzb(zzbrx zzbrx) {
        return Collections.emptySet();
    }
}
