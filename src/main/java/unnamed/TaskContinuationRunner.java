/*
 * Turns a finished Task into one outcome on the owner's completion source: cancel, fail or
 * succeed.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

/**
 * Runs the owner's continuation on a finished task and passes its outcome to the owner's
 * completion source.
 */
public final class TaskContinuationRunner implements Runnable {
    public final TaskContinuationOwner owner;
    public final Task task;

    public TaskContinuationRunner(TaskContinuationOwner owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A cancelled task skips the continuation entirely.
        if (task.isCanceled()) {
            owner.completionSource.cancel();
            return;
        }
        Object result;
        try {
            result = owner.continuation.then(task);
        } catch (RuntimeExecutionException e) {
            // If the cause is an Exception, it is unwrapped so the source fails with the original
            // error. Any other cause, such as an Error, leaves the wrapper itself as the failure.
            if (e.getCause() instanceof Exception) {
                owner.completionSource.fail((Exception) e.getCause());
            } else {
                owner.completionSource.fail(e);
            }
            return;
        } catch (Exception e) {
            owner.completionSource.fail(e);
            return;
        }
        // Reached only when then returns normally, including when it returns null.
        owner.completionSource.succeed(result);
    }
}
