/*
 * Request that sends a Credential to the service through zzc, with the reply delivered to a
 * SignOutCallback bound to this request.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzt;
import com.google.android.gms.internal.auth_api.zzx;

public final class SaveCredentialRequest extends CredentialsApiMethodImpl {
    public final Credential credential;

    public SaveCredentialRequest(GoogleApiClient googleApiClient, Credential credential) {
        super(googleApiClient);
        this.credential = credential;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status already implements Result, so a failed request returns the status itself without
        // wrapping it.
        return status;
    }

    @Override
    public final void executeWith(Context context, zzx apiService) {
        apiService.zzc(new SignOutCallback(this), new zzt(this.credential));
    }
}
