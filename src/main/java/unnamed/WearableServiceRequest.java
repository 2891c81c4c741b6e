/*
 * A Wearable API call that sends nodeId and requestCode to the remote service. doExecute takes the
 * client's service as zzep and calls its zza with a GetCapabilityCallback bound to this request.
 * When the call fails, createFailedResult builds a zzy from the status with a null second value.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzhg;
import com.google.android.gms.wearable.internal.zzy;

public final class WearableServiceRequest extends WearableApiMethod {

    public final String nodeId;

    public final int requestCode;

    public WearableServiceRequest(GoogleApiClient googleApiClient, String nodeId, int requestCode) {
        super(googleApiClient);
        this.nodeId = nodeId;
        this.requestCode = requestCode;
    }

    @Override
    public final Result createFailedResult(Status result) {
        return new zzy(result, null);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The client must be a zzhg; any other type throws ClassCastException.
        zzhg service = (zzhg) client;
        String nodeId = this.nodeId;
        int requestCode = this.requestCode;
        ((zzep) service.getService()).zza(new GetCapabilityCallback(this), nodeId, requestCode);
    }

}
