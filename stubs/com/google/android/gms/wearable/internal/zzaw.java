// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzaw, a channel event from the Wear service,
// with only what the app's copies call. No Wear service sends one, so there is nothing to deliver.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.ChannelClient;

public final class zzaw {
    /** Delivers the event to a listener. */
    public void zza(ChannelApi.ChannelListener listener) {
    }

    /** Delivers the event to a callback. */
    public void zza(ChannelClient.ChannelCallback callback) {
    }
}
