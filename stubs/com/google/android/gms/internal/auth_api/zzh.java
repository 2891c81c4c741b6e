// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.internal.auth_api.zzh, the base of the credentials service's
// callbacks, with only the answers the app's copies handle. No credentials service ever answers.
package com.google.android.gms.internal.auth_api;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

public class zzh {
    /** A credential was read. */
    public void zzc(Status status, Credential credential) {
    }

    /** A call finished with only a status. */
    public void zzd(Status status) {
    }
}
