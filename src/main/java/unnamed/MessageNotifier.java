/*
 * Delivers a received wearable message to a listener kept by a ListenerHolder. A failed
 * notification is ignored.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.internal.zzfe;

public final class MessageNotifier implements ListenerHolder.Notifier {
    public final zzfe messageEvent;

    @Override
    public final void notifyListener(Object listener) {
        ((MessageApi.MessageListener) listener).onMessageReceived(messageEvent);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }

    public MessageNotifier(zzfe messageEvent) {
        this.messageEvent = messageEvent;
    }
}
