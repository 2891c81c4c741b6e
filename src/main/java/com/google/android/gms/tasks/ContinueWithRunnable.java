package com.google.android.gms.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Applies the continuation to the result of a completed task and forwards the outcome of the task
 * it returns to the same listener.
 */
public final class ContinueWithRunnable implements Runnable {
    /**
     * Listener holding the continuation and the completion target.
     */
    public final ContinuationListener source;

    /**
     * Completed task whose result is passed to the continuation.
     */
    public final Task task;

    public ContinueWithRunnable(ContinuationListener data, Task runnable) {
        this.source = data;
        this.task = runnable;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = this.source.continuation.then(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            // A failed task's exception comes wrapped and is unwrapped so the target sees the
            // original. A cause that isn't an Exception is reported as the wrapper itself.
            if (e.getCause() instanceof Exception) {
                source.taskCompletionSource.zza((Exception) e.getCause());
                return;
            }
            source.taskCompletionSource.zza(e);
            return;
        } catch (CancellationException e) {
            // A canceled task cancels the target rather than failing it.
            source.taskCompletionSource.zza();
            return;
        } catch (Exception e) {
            // Anything the continuation throws fails the target.
            source.taskCompletionSource.zza(e);
            return;
        }
        // A null task can't be chained, so it is reported as a failure.
        if (then == null) {
            source.taskCompletionSource.zza(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = TaskExecutors.zza;
        // All three outcomes of the returned task go to the same listener, so the target follows
        // it whichever way it ends.
        then.addOnSuccessListener(executor, source);
        then.addOnFailureListener(executor, source);
        then.addOnCanceledListener(executor, source);
    }
}
