/*
 * Turns a wearable service reply into a GetAllCapabilitiesResult. The status code is mapped
 * through zzgd.zzb, and each capability in zzdp is wrapped in zzw and keyed by its name. Both are
 * packed into a zzx that is delivered to the stored result holder.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.internal.zzah;
import com.google.android.gms.wearable.internal.zzdi;
import com.google.android.gms.wearable.internal.zzgd;
import com.google.android.gms.wearable.internal.zzw;
import com.google.android.gms.wearable.internal.zzx;

import java.util.HashMap;
import java.util.List;

public final class GetAllCapabilitiesCallback extends ResultHolderCallback<CapabilityApi.GetAllCapabilitiesResult> {

    public GetAllCapabilitiesCallback(final BaseImplementation.ResultHolder<CapabilityApi.GetAllCapabilitiesResult> resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zza(final zzdi result) {
        final Status status = zzgd.zzb(result.statusCode);
        final List<zzah> capabilities = result.zzdp;
        final HashMap<String, CapabilityInfo> hashMap = new HashMap<>();

        // A null capability list produces an empty map rather than a failure.
        if (capabilities != null) {
            for (final zzah capability : capabilities) {
                // If two capabilities share a name, the later one replaces the earlier in the map.
                hashMap.put(capability.getName(), new zzw(capability));
            }
        }

        final zzx response = new zzx(status, hashMap);

        if (resultHolder != null) {
            resultHolder.setResult(response);
            // Clearing the holder means any later reply is dropped and the holder isn't retained
            // after delivery.
            resultHolder = null;
        }
    }
}
