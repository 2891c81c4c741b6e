/*
 * Runnable that, when run, passes the context stored in its zzfc config to zzabq.initialize, so it
 * can be posted to another thread or executor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabq;
import com.google.android.gms.internal.ads.zzfc;

public final class AdsInitRunnable implements Runnable {
    public final zzfc config;

    public AdsInitRunnable(zzfc config) {
        this.config = config;
    }

    @Override
    public final void run() {
        zzabq.initialize(this.config.context);
    }
}
