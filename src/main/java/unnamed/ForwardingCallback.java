/*
 * Passes a zzebi callback's outcome to a loader and a delegate: success hands the result's zzfys
 * field on, failure reaches the delegate first.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbpi;
import com.google.android.gms.internal.ads.zzbpn;
import com.google.android.gms.internal.ads.zzebi;

public final class ForwardingCallback implements zzebi {
    public final zzebi delegate;
    public final zzbpn loader;

    public ForwardingCallback(zzbpn loader, zzebi delegate) {
        this.loader = loader;
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Throws ClassCastException if the success value is not a zzbpi.
        zzbpi result = (zzbpi) obj;
        zzbpn.zza(this.loader, result.zzfys, this.delegate);
    }

    @Override
    public final void zzb(Throwable th) {
        this.delegate.zzb(th);
        // Called only after the delegate has seen the failure.
        zzbpn.zza(this.loader);
    }
}
