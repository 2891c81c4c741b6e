/*
 * Runnable that, when run, calls WakeLock.zza with the stored wake lock and 0.
 */
package unnamed;

import com.google.android.gms.stats.WakeLock;

public final class WakeLockReleaser implements Runnable {
    public final WakeLock wakeLock;
    public WakeLockReleaser(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }
    public final void run() {
        WakeLock.zza(wakeLock, 0);
    }
}
