/*
 * Supplies two Google API client factories. The outer builder creates a zzr client and drops the
 * options object. The nested CredentialsClientBuilder creates a zzq client and passes the options
 * through as Auth.AuthCredentialsOptions. Both pass the context, looper, client settings and both
 * connection listeners directly to the new client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzr;
import com.google.android.gms.internal.auth_api.zzq;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object is not forwarded, so this client is built the same way whatever
        // options are given.
        return new zzr(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    public static final class CredentialsClientBuilder extends Api.AbstractClientBuilder {
        @Override
        public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            // Options must be an Auth.AuthCredentialsOptions or null; any other type throws
            // ClassCastException here.
            return new zzq(context, looper, clientSettings, (Auth.AuthCredentialsOptions) options, connectionCallbacks, onConnectionFailedListener);
        }
    }
}
