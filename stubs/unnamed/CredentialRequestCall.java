// Stand-in for play-services-auth (not served at the release the code calls): the internal
// Credentials API call that reads a saved credential, under the name the app's copies give it.
// There is no Play services credentials store: the call never runs on a connected client.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzg;
import com.google.android.gms.internal.auth_api.zzx;

public final class CredentialRequestCall extends CredentialsApiMethodImpl {
    public CredentialRequestCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /** Nothing is asked: no credentials service exists. */
    @Override
    public void executeWith(Context context, zzx service) {
    }

    @Override
    public Result createFailedResult(Status status) {
        return zzg.zzc(status);
    }
}
