/*
 * Describes how to remove a channel listener within the Google Play services listener framework:
 * the constructor gives the listener key to the superclass and keeps the listener and channel
 * path, and unregisterListener passes both to the client.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.internal.zzhg;

public final class ChannelUnregisterMethod extends UnregisterListenerMethod {
    public final ChannelApi.ChannelListener listener;
    public final String channelPath;

    public ChannelUnregisterMethod(ChannelApi.ChannelListener channelListener, String channelPath, ListenerHolder.ListenerKey<ChannelClient.ChannelCallback> listenerKey) {
        super(listenerKey);
        this.listener = channelListener;
        this.channelPath = channelPath;
    }

    /**
     * The client must be a zzhg or the cast throws; the outcome reaches the caller through the
     * wrapped completion source, not through a return value.
     */
    @Override
    public final void unregisterListener(Api.AnyClient anyClient, TaskCompletionSource completionSource) throws RemoteException {
        ((zzhg) anyClient).zza(new BooleanTaskResultHolder(completionSource), listener, channelPath);
    }
}
