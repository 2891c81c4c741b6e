// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.ChannelClient, with only what the app's copies use.
package com.google.android.gms.wearable;

public abstract class ChannelClient {
    /** Told of channel events; Wear has no connected node, so none arrive. */
    public abstract static class ChannelCallback {
    }
}
