/*
 * Future for a zztw result that, when cancelled, first calls the static zzto.zza with its owner
 * and then returns the result of the inherited cancel.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbe;
import com.google.android.gms.internal.ads.zzto;
import com.google.android.gms.internal.ads.zztw;

public final class CancellableResultFuture extends zzbbe<zztw> {

    public final zzto owner;

    public CancellableResultFuture(zzto owner) {
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean z) {
        zzto.zza(this.owner);

        return super.cancel(z);
    }
}
