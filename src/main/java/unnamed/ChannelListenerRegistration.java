/*
 * Registers a Wearable channel listener through the Google Play services listener framework. The
 * constructor keeps the listener, path, intent filters and a ChannelListener holder. When the
 * framework calls registerListener with the connected client, all of them are forwarded to the
 * client's zza call together with a VoidTaskResultHolder built on the task completion source.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.internal.zzhg;

public final class ChannelListenerRegistration extends RegisterListenerMethod<Api.AnyClient, ChannelClient.ChannelCallback> {
  public final ChannelApi.ChannelListener listener;
  public final String path;
  public final IntentFilter[] filters;
  public final ListenerHolder<ChannelApi.ChannelListener> listenerHolder;

  public ChannelListenerRegistration(ChannelApi.ChannelListener channelListener, String str, IntentFilter[] intentFilters, ListenerHolder<ChannelClient.ChannelCallback> channelCallbackListenerHolder, ListenerHolder<ChannelApi.ChannelListener> channelListenerHolder) {
    // The superclass receives the ChannelCallback holder, while the ChannelListener holder is
    // stored separately and passed on to the service call.
    super(channelCallbackListenerHolder);
    this.listener = channelListener;
    this.filters = intentFilters;
    this.path = str;
    this.listenerHolder = channelListenerHolder;
  }

  @Override
  public final void registerListener(Api.AnyClient client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
    // Assumes the client for this API is a zzhg; any other client type throws ClassCastException
    // here.
    zzhg service = (zzhg) client;
    VoidTaskResultHolder resultHolder = new VoidTaskResultHolder(taskCompletionSource);
    ChannelApi.ChannelListener listener = this.listener;
    ListenerHolder<ChannelApi.ChannelListener> listenerHolder = this.listenerHolder;
    String path = this.path;
    IntentFilter[] filter = this.filters;
    service.zza(resultHolder, listener, listenerHolder, path, filter);
  }
}
