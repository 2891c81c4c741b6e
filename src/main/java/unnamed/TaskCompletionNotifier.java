package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Runnable that passes a finished task to the owner's completion listener, if one is set.
public final class TaskCompletionNotifier implements Runnable {
  public final CompletionListenerHolder owner;
  public final Task task;

  public TaskCompletionNotifier(CompletionListenerHolder owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    // The listener is read and called under the owner's lock. Clearing it cannot race with
    // delivery, but the callback must not wait on that lock from another thread.
    synchronized (owner.lock) {
      OnCompleteListener listener = owner.listener;
      if (listener != null) {
        listener.onComplete(task);
      }
    }
  }
}
