/*
 * Lets a zzfj job run on an executor by handing it to the static zzfj.zza when run is called.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfj;

public final class JobRunnable implements Runnable {
    public final zzfj job;

	public JobRunnable(zzfj job) {
        this.job = job;
    }

	@Override
	public final void run() {
        zzfj.zza(this.job);
    }
}
