/*
 * Runnable that calls the static zzfc.zza on the owner each time it runs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfc;

public final class FlushTask implements Runnable {
    public final zzfc owner;

    public FlushTask(zzfc owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzfc.zza(this.owner);
    }
}
