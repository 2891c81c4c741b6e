/*
 * A Wearable API call that targets one node id. doExecute takes the service from the connected
 * client and calls zza with this node id and a StatusResultCallback that wraps this operation. If
 * the call fails, createFailedResult wraps the failure Status in zzu.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzhg;
import com.google.android.gms.wearable.internal.zzu;

public final class NodeOperation extends WearableApiMethod {

    public final String nodeId;

    public NodeOperation(final GoogleApiClient googleApiClient, final String nodeId) {
        super(googleApiClient);
        this.nodeId = nodeId;
    }

    @Override
    public final void doExecute(final Api.AnyClient client) throws RemoteException {
        // Assumes the client is a zzhg; any other client throws ClassCastException.
        final zzhg wearable = (zzhg) client;
        final String nodeId = this.nodeId;
        ((zzep) wearable.getService()).zza(new StatusResultCallback(this), nodeId);
    }

    @Override
    public final Result createFailedResult(final Status status) {
        return (Result) new zzu(status);
    }
}
