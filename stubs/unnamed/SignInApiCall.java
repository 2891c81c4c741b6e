// Stand-in for play-services-auth (not served at the release the code calls): the internal
// base of the Google Sign-In API's calls, under the name the app's copies give it. Sign-in is
// Android's account picker only: these calls never run on a connected client.
package unnamed;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.internal.zzf;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class SignInApiCall<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzf> {
    public SignInApiCall(GoogleApiClient googleApiClient) {
        super(Auth.GOOGLE_SIGN_IN_API, googleApiClient);
    }
}
