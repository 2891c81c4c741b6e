/*
 * Passes the captured zzvh to zzd on the object zzdjx.zza obtains from the owner's target.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdjx;
import com.google.android.gms.internal.ads.zzvh;

public final class ResultPostRunnable implements Runnable {
    public final AdResultHost owner;
    public final zzvh result;

    public ResultPostRunnable(AdResultHost owner, zzvh result) {
        this.owner = owner;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzdjx.zza(this.owner.target).zzd(this.result);
    }
}
