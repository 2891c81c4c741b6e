/*
 * Callback that, given a zzdtm, calls its zzc with the held task's zzayg() result, cast to zzdth,
 * and its zzayh() result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzdst;
import com.google.android.gms.internal.ads.zzdth;
import com.google.android.gms.internal.ads.zzdtm;

public final class ResultDispatcher3 implements zzbxs {
    public final zzdst delegate;

    public ResultDispatcher3(zzdst adTask) {
        this.delegate = adTask;
    }

    @Override
    public final void zzo(Object obj) {
        zzdst task = this.delegate;
        ((zzdtm)obj).zzc((zzdth)task.zzayg(), task.zzayh());
    }

}
