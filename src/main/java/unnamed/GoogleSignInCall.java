/*
 * Sign-in API call that sends the stored GoogleSignInOptions to the client's bound service,
 * together with a SignInResultCallback tied to this call. A failure is reported as a
 * GoogleSignInResult that carries only the status.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zzf;
import com.google.android.gms.auth.api.signin.internal.zzt;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInCall extends SignInApiCall {
    public final Context context;
    public final GoogleSignInOptions signInOptions;

    public GoogleSignInCall(GoogleApiClient googleApiClient, Context context, GoogleSignInOptions googleSignInOptions) {
        super(googleApiClient);
        this.context = context;
        this.signInOptions = googleSignInOptions;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws android.os.RemoteException {
        ((zzt) ((zzf) client).getService()).zzc(new SignInResultCallback(this), this.signInOptions);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Null is passed as the account, so only the status says why sign-in failed.
        return new GoogleSignInResult(null, status);
    }
}
