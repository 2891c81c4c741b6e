// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.auth.api.signin.internal.zzf, the Google Sign-In API's GmsClient.
// Sign-in is Android's account picker only: this client never gets a service.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zzf extends GmsClient<zzt> {
    /** Client id of Google Sign-In in Play services. */
    private static final int SIGN_IN_CLIENT_ID = 91;

    public zzf(Context context, Looper looper, ClientSettings clientSettings,
               GoogleApiClient.ConnectionCallbacks connectionCallbacks,
               GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, SIGN_IN_CLIENT_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    /** There is no sign-in service behind a binder. */
    @Override
    protected zzt createServiceInterface(IBinder binder) {
        return null;
    }
}
