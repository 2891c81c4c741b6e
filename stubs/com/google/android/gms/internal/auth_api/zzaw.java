// Stand-in for play-services-auth (not served at the release the code calls): internal
// class com.google.android.gms.internal.auth_api.zzaw, the Identity sign-in API's GmsClient. This
// client never gets a service.
package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zzaw extends GmsClient<zzai> {
    /** Client id of the Identity sign-in API in Play services. */
    private static final int IDENTITY_CLIENT_ID = 212;

    public zzaw(Context context, Looper looper, ClientSettings clientSettings,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, IDENTITY_CLIENT_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    /** There is no sign-in service behind a binder. */
    @Override
    protected zzai createServiceInterface(IBinder binder) {
        return null;
    }
}
