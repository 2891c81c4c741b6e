/*
 * Runs a sign-out request by handing the zzx service a SignOutCallback tied to this call; failures
 * are reported as the Status itself.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzx;

public final class AuthApiSignOutCall extends CredentialsApiMethodImpl {
    public AuthApiSignOutCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status is itself a Result, so the failure status is returned unchanged.
        return status;
    }

    @Override // unnamed.CredentialsApiMethodImpl
    public final void executeWith(Context context, zzx service) {
        service.zzc(new SignOutCallback(this));
    }
}
