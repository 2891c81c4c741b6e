/*
 * Wearable API call. On a connected zzhg client it passes a SendMessageCallback, nodeId and path
 * to the client's zzep service. When a failed result is needed, it returns an
 * OpenChannelResultImpl carrying that status.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzhg;

public final class SendMessageCall extends WearableApiMethod {
    public final String nodeId;
    public final String path;

    public SendMessageCall(GoogleApiClient googleApiClient, String nodeId, String path) {
        super(googleApiClient);
        this.nodeId = nodeId;
        this.path = path;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The cast assumes the client given for this API is a zzhg. A RemoteException from the
        // service call propagates out of doExecute.
        zzhg client = (zzhg) anyClient;
        ((zzep) client.getService()).zza(new SendMessageCallback(this), this.nodeId, this.path);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new OpenChannelResultImpl(status, null);
    }
}
