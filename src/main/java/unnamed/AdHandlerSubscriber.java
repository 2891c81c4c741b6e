/*
 * Holds a zzauj and, on each zzo call, casts the argument to zzbvm and passes the held target to
 * its zzd; an argument of any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzauj;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbxs;

public final class AdHandlerSubscriber implements zzbxs {
    public final zzauj target;

    public AdHandlerSubscriber(final zzauj target) {
        this.target = target;
    }

    @Override
    public final void zzo(final Object o) {
        final zzauj target = this.target;
        ((zzbvm)o).zzd(target);
    }
}
