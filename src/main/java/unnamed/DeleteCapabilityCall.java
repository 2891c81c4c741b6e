/*
 * Runs one capability-removal call on the wearable client for the name given at construction.
 * doExecute casts the connected client to zzhg, gets its service as zzep and calls zzb with a
 * RemoveLocalCapabilityOp that wraps this call, so the outcome comes back through it.
 * createFailedResult supplies a zzu holding the status when the call cannot complete.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzhg;
import com.google.android.gms.wearable.internal.zzu;

public final class DeleteCapabilityCall extends WearableApiMethod {
    public final String capabilityName;

    public DeleteCapabilityCall(final GoogleApiClient googleApiClient, final String capabilityName) {
        super(googleApiClient);
        this.capabilityName = capabilityName;
    }

    @Override
    public final Result createFailedResult(final Status status) {
        return new zzu(status);
    }

    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        final BaseGmsClient client = (zzhg)anyClient;
        ((zzep)client.getService()).zzb(new RemoveLocalCapabilityOp(this), this.capabilityName);
    }
}
