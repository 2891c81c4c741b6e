/*
 * Runs one numbered attempt on a zzfc: calls zzb with the attempt and flag, passes the result to
 * the static zzfc.zza, and calls owner.zza with attempt + 1 and the same flag when zzfc.zzb
 * returns true for this attempt and result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcf;
import com.google.android.gms.internal.ads.zzfc;

public final class SequentialAttemptTask implements Runnable {
    public final zzfc owner;
    public final int attempt;
    public final boolean flag;

    public SequentialAttemptTask(zzfc owner, int attempt, boolean flag) {
        this.owner = owner;
        this.attempt = attempt;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzcf.zza result = this.owner.zzb(this.attempt, this.flag);

        zzfc.zza(this.owner, result);

        if (zzfc.zzb(this.attempt, result)) {
            this.owner.zza(this.attempt + 1, this.flag);
        }
    }
}
