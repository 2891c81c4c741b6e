/*
 * Unregister method keyed by a ListenerHolder key: unregisterListener passes the stored message
 * listener to the client together with a BooleanTaskResultHolder that wraps the supplied
 * TaskCompletionSource.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.internal.zzhg;

public final class MessageListenerUnregister extends UnregisterListenerMethod {
    public final MessageClient.OnMessageReceivedListener listener;

    public MessageListenerUnregister(final MessageClient.OnMessageReceivedListener listener, final ListenerHolder.ListenerKey listenerKey, UnregisterAccessToken token) {
        super(listenerKey);
        this.listener = listener;
    }

    /**
     * anyClient must be a zzhg; any other client fails the cast with ClassCastException.
     */
    @Override
    public final void unregisterListener(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((zzhg) anyClient).zza(new BooleanTaskResultHolder(taskCompletionSource), this.listener);
    }
}
