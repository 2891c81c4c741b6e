// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.internal.auth_api.zzg, the result of a credential request.
package com.google.android.gms.internal.auth_api;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class zzg implements Result {
    private final Status status;

    /** Only the status is kept: no caller reads the credential back. */
    public zzg(Status status, Credential credential) {
        this.status = status;
    }

    /** A result with no credential. */
    public static zzg zzc(Status status) {
        return new zzg(status, null);
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
