// Stand-in for play-services-auth (not served at the release the code calls): class
// com.google.android.gms.auth.api.signin.GoogleSignInResult, with only what the app's copies use.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** The outcome of a sign-in. Only the status is kept: no caller reads the account back. */
public class GoogleSignInResult implements Result {
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
