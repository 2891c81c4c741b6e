/*
 * Registers a message listener with the wearable client. The holder goes to the
 * RegisterListenerMethod base and is also kept here. registerListener then passes the listener,
 * that holder and the intent filters to the client's zza, together with a wrapper around the task
 * completion source.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.internal.zzhg;

/** Specialization of {@link RegisterListenerMethod} that registers through a {@link zzhg}. */
public final class MessageListenerRegistration extends RegisterListenerMethod {

    public final MessageClient.OnMessageReceivedListener listener;
    public final IntentFilter[] filters;
    public final ListenerHolder<MessageApi.MessageListener> holder;

    public MessageListenerRegistration(
            MessageClient.OnMessageReceivedListener listener,
            IntentFilter[] filters,
            ListenerHolder holder,
            MessageListenerAccess access) {
        super(holder);
        this.listener = listener;
        this.filters = filters;
        this.holder = holder;
    }

    /**
     * The client must be a zzhg, or the cast throws ClassCastException. The completion source is
     * handed over only inside a new VoidTaskResultHolder.
     */
    @Override
    public final void registerListener(Api.AnyClient client, TaskCompletionSource taskCompletionSource)
            throws RemoteException {
        ((zzhg) client).zza(
                new VoidTaskResultHolder(taskCompletionSource),
                listener,
                holder,
                filters);
    }
}
