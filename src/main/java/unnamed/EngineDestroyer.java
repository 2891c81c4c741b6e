/*
 * Runnable that reacts to a failed engine load. It calls zzale.zza(engineHolder, 1), logs the
 * failure and calls zzuy on the engine.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.internal.ads.zzale;
import com.google.android.gms.internal.ads.zzalz;
import com.google.android.gms.internal.ads.zzbbg;

public final class EngineDestroyer implements zzbbg {
    public final zzale engineHolder;
    public final zzalz engine;

    public EngineDestroyer(zzale engineHolder, zzalz engine) {
        this.engineHolder = engineHolder;
        this.engine = engine;
    }

    @Override
    public final void run() {
        // The lock is the object returned by zzale.zza(engineHolder), so both calls happen as one
        // step for other code synchronizing on that object.
        synchronized (zzale.zza(engineHolder)) {
            zzale.zza(engineHolder, 1);
            zzd.zzed("Failed loading new engine. Marking new engine destroyable.");
            engine.zzuy();
        }
    }
}
