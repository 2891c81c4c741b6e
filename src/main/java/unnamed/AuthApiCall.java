/*
 * Base for auth proxy API calls run through a GoogleApiClient. A failure becomes an
 * AuthFailedResult wrapping the status. Execution casts the connected client to zzak, fetches its
 * zzan service, and sends the request's proxyRequest together with an AuthCallback built from this
 * call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth.zzak;
import com.google.android.gms.internal.auth.zzan;

public abstract class AuthApiCall extends BaseImplementation.ApiMethodImpl {

    public AuthApiCall(GoogleApiClient googleApiClient) {
        super(AuthProxy.API, googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        return new AuthFailedResult(status);
    }

    @Override
    public void doExecute(Api.AnyClient client) throws RemoteException {
        BaseGmsClient gmsClient = (zzak) client;

        gmsClient.getContext();

        zzan service = (zzan) gmsClient.getService();
        // Every concrete subclass must be an AuthRequest, because this cast fails with
        // ClassCastException for any other subclass.
        AuthRequest request = (AuthRequest) this;

        service.zza(new AuthCallback(request), request.proxyRequest);
    }
}
