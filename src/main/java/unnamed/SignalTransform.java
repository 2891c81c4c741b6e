package unnamed;

import com.google.android.gms.internal.ads.zzauj;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcpp;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebt;
import com.google.android.gms.internal.ads.zzesn;

/**
 * Adapts a zzear step: each call casts its input to zzcnp, fetches a zzcpp from the provider and
 * returns zzh applied to the stored request.
 */
public final class SignalTransform implements zzear {
    public final zzesn provider;
    public final zzauj request;

    public SignalTransform(zzesn provider, zzauj request) {
        this.provider = provider;
        this.request = request;
    }

    @Override // com.google.android.gms.internal.ads.zzear
    public final zzebt zzf(Object INPUT) {
        zzesn provider = this.provider;
        zzauj request = this.request;
        // A non-zzcnp input fails here with ClassCastException.
        zzcnp input = (zzcnp) INPUT;
        // provider.get() is called on every invocation rather than cached in a field.
        return ((zzcpp) provider.get()).zzh(request);
    }
}
