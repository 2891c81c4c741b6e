// Stand-in for play-services-wearable (not served at the release the code calls): the
// internal result of opening a channel's output stream, under the name the app's copies give it.
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.internal.zzbl;

public final class GetOutputStreamResultImpl implements Channel.GetOutputStreamResult {
    private final Status status;

    /** The stream is not kept: no caller reads it back. */
    public GetOutputStreamResultImpl(Status status, zzbl outputStream) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
