/*
 * Immutable result that pairs a status with a channel.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;

/** Implementation of {@link ChannelApi.OpenChannelResult}. */
public final class OpenChannelResultImpl implements ChannelApi.OpenChannelResult {

    public final Status status;
    public final Channel channel;

    public OpenChannelResultImpl(Status status, Channel channel) {
        // A null status fails here with NullPointerException from checkNotNull; channel is stored
        // as given and may be null.
        this.status = Preconditions.checkNotNull(status);
        this.channel = channel;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final Channel getChannel() {
        return channel;
    }
}
