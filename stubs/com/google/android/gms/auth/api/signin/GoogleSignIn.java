// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth) class GoogleSignIn.
// Signs nobody in by itself: the sign-in intent is Android's own account chooser, and the account
// picked there (the chooser's result extras) is the signed-in account. Nothing is stored.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Entry point of Google sign-in: builds clients and reads the result of a sign-in activity.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * The account of a finished sign-in activity: the Google account named in the result's
     * AccountManager.KEY_ACCOUNT_NAME extra. Fails with an ApiException when there is no result or
     * no account in it.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        final String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        final String accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        if (accountName == null || accountName.isEmpty()
                || (accountType != null && !GoogleSignInClient.ACCOUNT_TYPE.equals(accountType))) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(GoogleSignInAccount.fromAccount(
                new Account(accountName, GoogleSignInClient.ACCOUNT_TYPE)));
    }
}
