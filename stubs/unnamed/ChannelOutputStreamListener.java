// Stand-in for play-services-wearable (not served at the release the code calls): the
// internal channel listener that closes a channel's output stream when the channel closes, under
// the name the app's copies give it. No channel event ever arrives.
package unnamed;

import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.internal.zzbl;

public final class ChannelOutputStreamListener implements ChannelApi.ChannelListener {
    public final zzbl outputStream;

    public ChannelOutputStreamListener(zzbl outputStream) {
        this.outputStream = outputStream;
    }
}
