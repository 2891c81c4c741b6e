// Stand-in for play-services-auth (not served at the release the code calls): class
// com.google.android.gms.auth.api.Auth, with only what the app's copies use. Sign-in is Android's
// account picker only: these APIs' clients never reach a Play services sign-in or credentials
// service.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzf;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zzq;

import unnamed.AuthClientBuilder;

public final class Auth {
    private static final Api.ClientKey<zzq> CREDENTIALS_CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.ClientKey<zzf> SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();

    /** The Credentials API (Smart Lock for Passwords). */
    public static final Api<AuthCredentialsOptions> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API",
            new AuthClientBuilder.CredentialsClientBuilder(), CREDENTIALS_CLIENT_KEY);

    /** The Google Sign-In API. */
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<zzf, GoogleSignInOptions>() {
                @Override
                public zzf buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                       GoogleSignInOptions options,
                                       GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                       GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    return new zzf(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
                }
            }, SIGN_IN_CLIENT_KEY);

    /** The Credentials API's options; the app passes none. */
    public static final class AuthCredentialsOptions implements Api.ApiOptions.Optional {
    }

    private Auth() {
    }
}
