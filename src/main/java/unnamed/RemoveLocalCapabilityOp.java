/*
 * Callback that builds a zzu from zzgd.zzb applied to the incoming statusCode and delivers it to
 * the pending result holder, then clears the holder so that the result is set at most once.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.internal.zzfy;
import com.google.android.gms.wearable.internal.zzgd;
import com.google.android.gms.wearable.internal.zzu;

/**
 * Delivers the result of removing a local capability to the pending result holder.
 */
public final class RemoveLocalCapabilityOp extends ResultHolderCallback<CapabilityApi.RemoveLocalCapabilityResult> {

	public RemoveLocalCapabilityOp(final BaseImplementation.ResultHolder<CapabilityApi.RemoveLocalCapabilityResult> resultHolder) {
		super(resultHolder);
	}

	@Override
	public final void zza(zzfy status) {
		zzu zzu = new zzu(zzgd.zzb(status.statusCode));

		BaseImplementation.ResultHolder<CapabilityApi.RemoveLocalCapabilityResult> resultHolder = this.resultHolder;
		// Later calls still build a zzu but, with the holder cleared, deliver nothing.
		if (resultHolder != null) {
			resultHolder.setResult(zzu);
			this.resultHolder = null;
		}
	}
}
