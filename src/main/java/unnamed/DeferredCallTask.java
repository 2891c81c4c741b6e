/*
 * Captures a target, an int code and two long arguments, so that a later run passes them to zzb on
 * the object zzik.zza returns for the target.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzik;

public final class DeferredCallTask implements Runnable {
    public final zzik target;
    public final int code;
    public final long firstArg;
    public final long secondArg;

    public DeferredCallTask(zzik target, int i, long j, long j2) {
        this.target = target;
        this.code = i;
        this.firstArg = j;
        this.secondArg = j2;
    }

    @Override
    public final void run() {
        zzik.zza(this.target).zzb(this.code, this.firstArg, this.secondArg);
    }
}
