/*
 * Delivers one captured event when run, by passing it to zzc of the handler that zzik.zza returns
 * for the dispatcher.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzik;
import com.google.android.gms.internal.ads.zzjm;

public final class DispatchRunnable implements Runnable {
    public final zzik dispatcher;
    public final zzjm event;

    public DispatchRunnable(zzik dispatcher, zzjm event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        zzik.zza(this.dispatcher).zzc(this.event);
    }
}
