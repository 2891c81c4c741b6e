// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzhg, the Wearable API's GmsClient, with only
// what the app's copies call. Wear has no connected node: the client never gets a service, so the
// calls below, which run only on a connected client, do nothing.
package com.google.android.gms.wearable.internal;

import android.content.Context;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.MessageApi;

public final class zzhg extends GmsClient<zzep> {
    /** Client id of the Wearable API in Play services. */
    private static final int WEARABLE_CLIENT_ID = 14;

    public zzhg(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener, ClientSettings clientSettings) {
        super(context, looper, WEARABLE_CLIENT_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.wearable.BIND";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.wearable.internal.IWearableService";
    }

    /** There is no Wear service behind a binder. */
    @Override
    protected zzep createServiceInterface(IBinder binder) {
        return null;
    }

    /** Adds a capability listener. */
    public void zza(BaseImplementation.ResultHolder resultHolder, CapabilityApi.CapabilityListener listener) {
    }

    /** Removes a channel listener from a channel token or path. */
    public void zza(BaseImplementation.ResultHolder resultHolder, ChannelApi.ChannelListener listener, String token) {
    }

    /** Adds a channel listener for a channel token and filters. */
    public void zza(BaseImplementation.ResultHolder resultHolder, ChannelApi.ChannelListener listener,
                    ListenerHolder listenerHolder, String token, IntentFilter[] filters) {
    }

    /** Adds a data listener for filters. */
    public void zza(BaseImplementation.ResultHolder resultHolder, DataApi.DataListener listener,
                    ListenerHolder listenerHolder, IntentFilter[] filters) {
    }

    /** Adds a message listener for filters. */
    public void zza(BaseImplementation.ResultHolder resultHolder, MessageApi.MessageListener listener,
                    ListenerHolder listenerHolder, IntentFilter[] filters) {
    }

    /** Removes a message listener. */
    public void zza(BaseImplementation.ResultHolder resultHolder, MessageApi.MessageListener listener) {
    }

    /** Opens the file descriptor of an asset. */
    public void zza(BaseImplementation.ResultHolder resultHolder, Asset asset) {
    }
}
