/*
 * Runs the work on the shared executor zzbat.zzeki instead of the calling thread; the queued task
 * calls target.zzd with the held callback.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbat;
import com.google.android.gms.internal.ads.zzbjr;

public final class ExecutorRunnable implements Runnable {

    public final zzbjr target;
    public final Runnable callback;

    public ExecutorRunnable(zzbjr target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        zzbjr target = this.target;
        Runnable callback = this.callback;
        // run returns once the task is handed to the executor, so zzd runs on whichever thread the
        // executor uses.
        zzbat.zzeki.execute(() -> target.zzd(callback));
    }

}
