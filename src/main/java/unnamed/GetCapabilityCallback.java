/*
 * Turns a zzdk reply into a capability lookup result and hands it to the waiting result holder.
 * zza converts the status code with zzgd.zzb and wraps the zzah payload in zzw, passing null when
 * the reply carries none.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.internal.zzah;
import com.google.android.gms.wearable.internal.zzdk;
import com.google.android.gms.wearable.internal.zzgd;
import com.google.android.gms.wearable.internal.zzw;
import com.google.android.gms.wearable.internal.zzy;

public final class GetCapabilityCallback extends ResultHolderCallback<CapabilityApi.GetCapabilityResult> {
    public GetCapabilityCallback(final BaseImplementation.ResultHolder<CapabilityApi.GetCapabilityResult> resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zza(final zzdk zzdk) {
        final zzah zzdq = zzdk.zzdq;
        final zzy result = new zzy(zzgd.zzb(zzdk.statusCode), zzdq == null ? null : new zzw(zzdq));
        final BaseImplementation.ResultHolder<CapabilityApi.GetCapabilityResult> resultHolder = this.resultHolder;
        // The holder is cleared after the first delivery, so any later reply is dropped instead of
        // being set a second time.
        if (resultHolder != null) {
            resultHolder.setResult(result);
            this.resultHolder = null;
        }
    }
}
