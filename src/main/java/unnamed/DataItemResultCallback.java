/*
 * Turns a wearable service reply into a DataApi.DataItemResult and delivers it to the stored
 * result holder at most once.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.zzcg;
import com.google.android.gms.wearable.internal.zzec;
import com.google.android.gms.wearable.internal.zzgd;

public final class DataItemResultCallback extends ResultHolderCallback<DataApi.DataItemResult> {
    public DataItemResultCallback(BaseImplementation.ResultHolder<DataApi.DataItemResult> resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zza(zzec zzec) {
        // The result pairs the reply's statusCode, mapped through zzgd.zzb, with its zzdy payload.
        zzcg zzcg = new zzcg(zzgd.zzb(zzec.statusCode), zzec.zzdy);
        BaseImplementation.ResultHolder<DataApi.DataItemResult> resultHolder = this.resultHolder;
        if (resultHolder != null) {
            resultHolder.setResult(zzcg);
            // Clearing the holder means any later call still builds a result but has nowhere to
            // deliver it.
            this.resultHolder = null;
        }
    }
}
