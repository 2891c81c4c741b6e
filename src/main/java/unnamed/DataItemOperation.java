/*
 * Runs a wearable data-item request. doExecute turns the stored zzay into a string with zzay.zza
 * and passes it to the service's zzc along with a StatusResultCallback4 for this operation. On
 * failure, the Status itself serves as the result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzay;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzhg;

public final class DataItemOperation extends WearableApiMethod {
    public final zzay request;

    public DataItemOperation(zzay request, GoogleApiClient client) {
        super(client);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The client must be a zzhg, or the cast below throws.
        String token = zzay.zza(request);
        ((zzep) ((zzhg) client).getService()).zzc(new StatusResultCallback4(this), token);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
