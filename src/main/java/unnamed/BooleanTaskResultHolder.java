/*
 * Adapts a Google Play services result callback to a Boolean task. A delivered Status completes
 * completionSource with a value or an ApiException, and a failed delivery always fails it.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sets a boolean result: true if the status was successful, false for status code 4002.
 * Any other status fails the task.
 */
public final class BooleanTaskResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource<Boolean> completionSource;

    public BooleanTaskResultHolder(final TaskCompletionSource<Boolean> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void setResult(final Object result) {
        // Any result that is not a Status throws ClassCastException here, before the task is
        // touched.
        final Status status = (Status) result;
        if (status.getStatusCode() == 0) {
            completionSource.setResult(true);
        } else {
            if (status.getStatusCode() == 4002) {
                completionSource.setResult(false);
            } else {
                completionSource.setException(new ApiException(status));
            }
        }
    }

    @Override
    public final void setFailedResult(final Status status) {
        // Unlike setResult, no status code is treated as a non-error here.
        completionSource.setException(new ApiException(status));
    }
}
