package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Links a source task to taskCompletionSource. Completion schedules the continuation on executor.
 * Success, failure and cancel callbacks pass their outcome into taskCompletionSource.
 */
public final class ContinuationListener<TResult, TContinuationResult>
        implements OnCanceledListener, OnFailureListener,
        OnSuccessListener<TContinuationResult>,
        TaskCompletionListener<TResult> {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final ResultTask<TContinuationResult> taskCompletionSource;

    public ContinuationListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation, ResultTask<TContinuationResult> taskCompletionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The continuation work is handed to executor and not run directly inside this callback.
        this.executor.execute(new ContinueWithRunnable(this, task));
    }

    @Override
    public final void onCanceled() {
        this.taskCompletionSource.cancel();
    }

    @Override
    public final void onFailure(Exception e) {
        this.taskCompletionSource.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult continuationResult) {
        this.taskCompletionSource.setResult(continuationResult);
    }

    @Override
    public final void unsupported() {
        // This is not an expected path; every call throws.
        throw new UnsupportedOperationException();
    }
}
