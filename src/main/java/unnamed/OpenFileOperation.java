/*
 * Wearable API call that passes a Uri and an int mode to the bound service's zzb, with an
 * ApiMethodCallback tied to this operation for the reply. A failure becomes a zzch carrying the
 * status.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.wearable.internal.zzch;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzhg;

public final class OpenFileOperation extends WearableApiMethod {
    public final Uri uri;
    public final int mode;

    public OpenFileOperation(GoogleApiClient googleApiClient, Uri uri, int mode) {
        super(googleApiClient);
        this.uri = uri;
        this.mode = mode;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The client must be a zzhg and its service a zzep; otherwise one of the casts throws
        // ClassCastException.
        BaseGmsClient gmsClient = (zzhg) client;
        ((zzep) gmsClient.getService()).zzb(new ApiMethodCallback(this), uri, mode);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // The failed result holds the given status together with 0 as its second argument.
        return new zzch(status, 0);
    }
}
