/*
 * Each time it runs, passes the stored zzgl to the static zzgl.zza.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgl;

public final class TargetRunnable implements Runnable {
    public final zzgl target;

    public TargetRunnable(zzgl target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzgl.zza(target);
    }
}
