// Stand-in for play-services-wearable (not served at the release the code calls): interface
// com.google.android.gms.wearable.ChannelApi, with only what the app's copies use.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

public interface ChannelApi {
    /** Told of channel events; Wear has no connected node, so none arrive. */
    interface ChannelListener {
    }

    interface OpenChannelResult extends Result {
        Channel getChannel();
    }
}
