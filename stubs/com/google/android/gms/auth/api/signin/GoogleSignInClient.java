// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth) class GoogleSignInClient.
// Its sign-in intent is Android's account chooser limited to Google accounts; sign-out has nothing
// to clear because nothing is stored.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A sign-in client for one set of options.
 */
public class GoogleSignInClient {
    static final String ACCOUNT_TYPE = "com.google";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The activity to start for a result; GoogleSignIn.getSignedInAccountFromIntent reads that
     * result.
     */
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(options.getAccount(), null,
                new String[]{ACCOUNT_TYPE}, null, null, null, null);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
