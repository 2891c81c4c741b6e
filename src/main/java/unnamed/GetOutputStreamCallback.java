/*
 * Turns a Wear OS channel's output-stream response into a Channel.GetOutputStreamResult. When the
 * response carries a file descriptor, the callback wraps it in an output stream and registers a
 * listener for that stream on the channel implementation. It then hands the result, with the
 * response status, to the pending result holder.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.internal.zzbl;
import com.google.android.gms.wearable.internal.zzbr;
import com.google.android.gms.wearable.internal.zzdo;

public final class GetOutputStreamCallback extends ResultHolderCallback<Channel.GetOutputStreamResult> {

    public final zzbr channelImpl;

    public GetOutputStreamCallback(final BaseImplementation.ResultHolder<Channel.GetOutputStreamResult> resultHolder, final zzbr channelImpl) {
        super(resultHolder);
        // A null channel implementation is rejected here, at construction, instead of later when a
        // response arrives.
        this.channelImpl = Preconditions.checkNotNull(channelImpl);
    }

    @Override
    public final void zza(final zzdo response) {
        final zzbl outputStream;
        if (response.zzdr != null) {
            // AutoCloseOutputStream closes the ParcelFileDescriptor when the stream itself is
            // closed.
            outputStream = new zzbl(new ParcelFileDescriptor.AutoCloseOutputStream(response.zzdr));
            this.channelImpl.zza(new ChannelOutputStreamListener(outputStream));
        } else {
            // With no descriptor, the result still carries the response status but has a null
            // stream.
            outputStream = null;
        }
        final GetOutputStreamResultImpl result = new GetOutputStreamResultImpl(new Status(response.statusCode), outputStream);
        final BaseImplementation.ResultHolder<Channel.GetOutputStreamResult> holder = this.resultHolder;
        // The result is delivered at most once
        if (holder != null) {
            holder.setResult(result);
            this.resultHolder = null;
        }
    }

}
