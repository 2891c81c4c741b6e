/*
 * ListenerHolder notifier that passes each notified listener to the held channel client and
 * ignores failure callbacks.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.internal.zzaw;

public final class ChannelNotifier implements ListenerHolder.Notifier {
    public final zzaw channelClient;

    public ChannelNotifier(zzaw zzaw) {
        channelClient = zzaw;
    }

    @Override
    public final void onNotifyListenerFailed() {
    }

    @Override
    public final void notifyListener(Object obj) {
        // The cast throws ClassCastException if the holder delivers anything other than a
        // ChannelListener.
        ChannelApi.ChannelListener channelListener = (ChannelApi.ChannelListener) obj;
        channelClient.zza(channelListener);
    }
}
