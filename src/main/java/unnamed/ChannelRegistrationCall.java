/*
 * Implements ListenerAction by calling zzhg.zza with the result holder, the listener cast to
 * ChannelApi.ChannelListener, the listener holder, null and the stored filters.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.internal.zzhg;

/**
 * 使用给定的意图过滤器注册渠道监听器。
 */
public final class ChannelRegistrationCall implements ListenerAction {
    /**
     * The array is kept by reference and passed to every apply call.
     */
    public final IntentFilter[] filters;

    public ChannelRegistrationCall(IntentFilter[] filters) {
        this.filters = filters;
    }

    @Override
    public final void apply(
            zzhg service,
            BaseImplementation.ResultHolder resultHolder,
            Object channelListener,
            ListenerHolder listenerHolder)
            throws RemoteException {
        // Throws ClassCastException if channelListener is not a ChannelApi.ChannelListener. A
        // RemoteException from zza propagates to the caller.
        service.zza(resultHolder, (ChannelApi.ChannelListener) channelListener, listenerHolder, null, filters);
    }
}
