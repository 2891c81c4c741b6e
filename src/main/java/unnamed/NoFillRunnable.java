/*
 * When run, reports a failure to the listener by passing zzb a new zzcnp built from zzdqj.NO_FILL.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzebi;

public final class NoFillRunnable implements Runnable {
    public final zzebi listener;

    public NoFillRunnable(zzebi listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.zzb(new zzcnp(zzdqj.NO_FILL));
    }
}
