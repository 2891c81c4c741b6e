/*
 * Runs a success continuation for a finished task on the given executor and relays the
 * continuation's outcome to taskCompletionSource. zza(task) queues a ContinueWithRunnable built
 * from this listener and the task. Because the listener also implements the success, failure and
 * cancel callbacks, each outcome it receives is forwarded to the matching zza overload on
 * taskCompletionSource.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult>
        implements OnCanceledListener, OnFailureListener,
        OnSuccessListener<TContinuationResult>,
        zzr<TResult> {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final zzu<TContinuationResult> taskCompletionSource;

    public ContinuationListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation, zzu<TContinuationResult> taskCompletionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void zza(Task<TResult> task) {
        // The work is handed to the executor, not run inline. The runnable gets this listener so
        // the continuation's result can come back through the three callbacks below.
        this.executor.execute(new ContinueWithRunnable(this, task));
    }

    @Override
    public final void onCanceled() {
        this.taskCompletionSource.zza();
    }

    @Override
    public final void onFailure(Exception e) {
        this.taskCompletionSource.zza(e);
    }

    @Override
    public final void onSuccess(TContinuationResult continuationResult) {
        this.taskCompletionSource.zza(continuationResult);
    }

    @Override
    public final void zza() {
        throw new UnsupportedOperationException();
    }
}
