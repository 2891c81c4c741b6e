/*
 * Turns a zzee response into a GetFdForAssetResult: the status code is mapped through zzgd.zzb and
 * paired with the response's zzdz before being delivered.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.zzci;
import com.google.android.gms.wearable.internal.zzee;
import com.google.android.gms.wearable.internal.zzgd;

public final class GetFdForAssetCallback extends ResultHolderCallback<DataApi.GetFdForAssetResult> {
    public GetFdForAssetCallback(BaseImplementation.ResultHolder<DataApi.GetFdForAssetResult> resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zza(zzee response) {
        zzci result = new zzci(zzgd.zzb(response.statusCode), response.zzdz);
        // The holder is cleared after use, so only the first response is delivered and later calls
        // build a result that goes nowhere.
        if (this.resultHolder != null) {
            this.resultHolder.setResult(result);
            this.resultHolder = null;
        }
    }
}
