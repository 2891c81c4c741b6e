// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.internal.auth_api.zzq, the Credentials API's GmsClient. This client
// never gets a service: there is no Play services credentials store.
package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zzq extends GmsClient<zzx> {
    /** Client id of the Credentials API in Play services. */
    private static final int CREDENTIALS_CLIENT_ID = 68;

    public zzq(Context context, Looper looper, ClientSettings clientSettings,
               Auth.AuthCredentialsOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
               GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, CREDENTIALS_CLIENT_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    /** There is no credentials service behind a binder. */
    @Override
    protected zzx createServiceInterface(IBinder binder) {
        return null;
    }
}
