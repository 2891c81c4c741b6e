// Stand-in for play-services-auth (not served at the release the code calls): the Identity
// API's status callback that completes a task, under the name the app's copies give it.
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource<Void> source;

    public TaskCompletionCallback(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    /** Completes the task, or fails it with an ApiException when the status is a failure. */
    @Override
    public void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, source);
    }
}
