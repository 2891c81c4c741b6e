// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzbr, a channel, with only what the app's copies
// call. Wear has no connected node, so no channel event ever reaches a listener.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.ChannelApi;

public final class zzbr {
    /** Adds a listener for this channel's events. */
    public void zza(ChannelApi.ChannelListener listener) {
    }
}
