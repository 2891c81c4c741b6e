/*
 * Runs the owner's continuation on a completed task and chains the result into
 * owner.completionSource. A continuation that throws, or one that returns null, sets an exception
 * on the source. Otherwise the owner is registered as the success, failure and cancel listener on
 * the returned task through TaskExecutors.zza, so that task's outcome reaches the owner.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class TaskContinuationRunner2 implements Runnable {
  public final TaskCompletionOwner owner;
  public final Task task;
  
  public TaskContinuationRunner2(TaskCompletionOwner owner, Task task) {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public final void run() {
    Task continueWithTask;
    try {
      continueWithTask = (Task) owner.continuation.then(task);
    } catch (RuntimeExecutionException e) {
      // The cause is unwrapped only when it is an Exception. An Error or a null cause keeps the
      // wrapper.
      if (e.getCause() instanceof Exception)
      {
        // 尝试找出用户代码抛出的内容，而不是他们包含在我们的``RuntimeExecutionException``中的内容。
        owner.completionSource.setException((Exception) e.getCause());
      } else {
        owner.completionSource.setException(e);
      }
      // Each failure path returns, so no listeners are attached.
      return;
    } catch (Exception e) {
      owner.completionSource.setException(e);
      return;
    }
    // A null result becomes a NullPointerException on the source, instead of failing at
    // addOnSuccessListener.
    if (continueWithTask == null) {
        owner.completionSource.setException(new NullPointerException("Continuation returned null"));
        return;
    }
    Executor executor = TaskExecutors.zza;
    continueWithTask.addOnSuccessListener(executor, owner);
    continueWithTask.addOnFailureListener(executor, owner);
    continueWithTask.addOnCanceledListener(executor, owner);
  }
}
