/*
 * When run, calls zzgr on the item first and then passes the item to zzf on the object that
 * zzqj.zza returns for the dispatcher.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzjm;
import com.google.android.gms.internal.ads.zzqj;

public final class DispatchTask implements Runnable {
    public final zzqj dispatcher;

    public final zzjm item;

    public DispatchTask(zzqj dispatcher, zzjm item) {
        this.dispatcher = dispatcher;
        this.item = item;
    }

    @Override
    public final void run() {
        this.item.zzgr();
        zzqj.zza(this.dispatcher).zzf(this.item);
    }
}
