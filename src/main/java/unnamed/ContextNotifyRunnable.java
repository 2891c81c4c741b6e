/*
 * Computes zzj.zzap for the context, stores the result in the owner through zzj.zza, and wakes all
 * threads waiting on the owner's lock object.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzj;

public final class ContextNotifyRunnable implements Runnable {
    public final zzj owner;
    public final Context context;

    public ContextNotifyRunnable(zzj zzj, Context context) {
        this.owner = zzj;
        this.context = context;
    }

    @Override
    public final void run() {
        // The store and notifyAll both happen under the same monitor, so a waiter that wakes sees
        // the stored value.
        synchronized (zzj.zza(this.owner)) {
            zzj.zza(this.owner, zzj.zzap(this.context));
            zzj.zza(this.owner).notifyAll();
        }
    }
}
