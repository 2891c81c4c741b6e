/*
 * A Wearable API call that hands a capability listener to the client in doExecute. Both a run and
 * a failure clear the listener reference afterwards, so the request holds it for one attempt at
 * most. The constructor's third argument is not kept.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.internal.zzhg;

public final class CapabilityListenerRequest extends WearableApiMethod {
    public CapabilityApi.CapabilityListener listener;

    public CapabilityListenerRequest(GoogleApiClient googleApiClient, CapabilityApi.CapabilityListener listener, WearableServiceRequest wearableServiceRequest) {
        super(googleApiClient);
        this.listener = listener;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // The failure Status itself is returned as the result, since Status implements Result.
        this.listener = null;
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzhg) client).zza(this, this.listener);
        this.listener = null;
    }
}
