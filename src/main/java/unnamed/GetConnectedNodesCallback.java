/*
 * Turns a connected-nodes response into a result and hands it to the waiting holder at most once.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.internal.zzea;
import com.google.android.gms.wearable.internal.zzfj;
import com.google.android.gms.wearable.internal.zzfo;
import com.google.android.gms.wearable.internal.zzgd;

import java.util.ArrayList;
import java.util.List;

public final class GetConnectedNodesCallback extends ResultHolderCallback<NodeApi.GetConnectedNodesResult> {
    public GetConnectedNodesCallback(BaseImplementation.ResultHolder<NodeApi.GetConnectedNodesResult> holder) {
        super(holder);
    }

    @Override
    public final void zza(zzea response) {
        // A null node list in the response yields an empty list rather than null.
        ArrayList nodes = new ArrayList();
        List<zzfo> nodeList = response.zzdx;
        if (nodeList != null) {
            nodes.addAll(nodeList);
        }
        zzfj result = new zzfj(zzgd.zzb(response.statusCode), nodes);
        BaseImplementation.ResultHolder<NodeApi.GetConnectedNodesResult> holder = this.resultHolder;
        // The holder is cleared after delivery, so a later response finds it null and is dropped
        // instead of setting the result twice.
        if (holder != null) {
            holder.setResult(result);
            this.resultHolder = null;
        }

    }
}
