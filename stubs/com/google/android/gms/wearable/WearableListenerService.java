// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.WearableListenerService, with only what the app's copies use.
// Wear has no connected node, so no event ever reaches it.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service
        implements CapabilityApi.CapabilityListener, ChannelApi.ChannelListener, DataApi.DataListener {

    /** Nothing binds: there is no Wear service to deliver events. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    /** The channel callback of the service; none is kept. */
    public static ChannelClient.ChannelCallback zzc(WearableListenerService service) {
        return null;
    }

    /**
     * The binder-side listener of one service. The copies read the enclosing service under its
     * decompiled name this$0 and as service; both are the same service.
     */
    public static final class d {
        public final WearableListenerService this$0;
        public final WearableListenerService service;

        public d(WearableListenerService service) {
            this.this$0 = service;
            this.service = service;
        }
    }
}
