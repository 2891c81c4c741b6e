/*
 * Receives the outcome of an initialization for one ad unit and records it while holding a shared
 * lock. Each outcome passes a success flag, the status text and the elapsed time to zzcna.zza,
 * updates two objects taken from adLoader, and then completes resultFuture with true or false.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzajr;
import com.google.android.gms.internal.ads.zzbbe;
import com.google.android.gms.internal.ads.zzcna;

public final class InitializationCallback extends zzajr {
    public final zzcna adLoader;
    public final zzbbe resultFuture;
    public final Object lock;
    public final long startTimeMillis;
    public final String adUnitId;

    public InitializationCallback(zzcna adLoader, Object lock, String adUnitId, long startTimeMillis, zzbbe resultFuture) {
        this.adLoader = adLoader;
        this.lock = lock;
        this.adUnitId = adUnitId;
        this.startTimeMillis = startTimeMillis;
        this.resultFuture = resultFuture;
    }

    @Override
    public final void onInitializationFailed(String status) {
        synchronized(this.lock) {
            // Elapsed milliseconds are the current elapsedRealtime minus startTimeMillis, cast to
            // int; a start of 1000 and a current value of 1350 give 350. startTimeMillis must come
            // from the same clock.
            zzcna.zza(this.adLoader, this.adUnitId, false, status, (int)(zzr.zzlc().elapsedRealtime() - this.startTimeMillis));
            zzcna.zzd(this.adLoader).zzt(this.adUnitId, "error");
            zzcna.zze(this.adLoader).zzn(this.adUnitId, "error");
            // The future is completed last and still inside the lock, so anyone waiting on it runs
            // after every record above has been made.
            this.resultFuture.set(false);
        }
    }

    @Override
    public final void onInitializationSucceeded() {
        synchronized(this.lock) {
            zzcna.zza(this.adLoader, this.adUnitId, true, "", (int)(zzr.zzlc().elapsedRealtime() - this.startTimeMillis));
            zzcna.zzd(this.adLoader).zzgh(this.adUnitId);
            zzcna.zze(this.adLoader).zzfv(this.adUnitId);
            this.resultFuture.set(true);
        }
    }
}
