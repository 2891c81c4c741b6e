package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzbt;

/**
 * Passes the status code of a response to the pending result holder, at most once.
 */
public final class StatusResultCallback extends ResultHolderCallback<Status> {
    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzb(zzbt status) {
        // Only the status code is carried over to the new Status.
        Status result = new Status(status.statusCode);
        BaseImplementation.ResultHolder<Status> resultHolder = this.resultHolder;
        if (resultHolder != null) {
            resultHolder.setResult(result);
            // Clearing the holder makes any later response a no-op, so the result is delivered at
            // most once.
            this.resultHolder = null;
        }
    }
}
