/*
 * Base for Credentials API calls run through a GoogleApiClient: doExecute unpacks the connected
 * client into its Context and service and passes them to the subclass's executeWith, and setResult
 * casts the delivered object before passing it to the base implementation.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api.zzq;
import com.google.android.gms.internal.auth_api.zzx;

public abstract class CredentialsApiMethodImpl<R extends Result> extends BaseImplementation.ApiMethodImpl {
    public CredentialsApiMethodImpl(GoogleApiClient googleApiClient) {
        super(Auth.CREDENTIALS_API, googleApiClient);
    }

    @Override
    public void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
        // The client must be a zzq; any other type throws ClassCastException here, before
        // executeWith runs.
        BaseGmsClient credentialsClient = (zzq) anyClient;
        executeWith(credentialsClient.getContext(), (zzx) credentialsClient.getService());
    }

    public abstract void executeWith(Context context, zzx service);

    @Override
    @KeepForSdk
    public void setResult(Object obj) {
        // The cast to R is unchecked and erased, so only the Result cast is checked at runtime.
        super.setResult((R) (Result) obj);
    }
}
