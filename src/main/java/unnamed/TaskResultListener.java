/*
 * Completes a string task with a TaskState's id once registration settles, and never handles
 * exceptions.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultListener implements ErrorHandler {
    public final TaskCompletionSource<String> resultSource;

    public TaskResultListener(TaskCompletionSource<String> taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }

    @Override
    public boolean handleEvent(TaskState taskState) {
        // Accepts a state that is UNREGISTERED, registered or pending; any other state returns
        // false and leaves the task untouched.
        if (taskState.getStatus() != RegistrationStatus.State.UNREGISTERED && !taskState.isRegistered() && !taskState.isPending()) {
            return false;
        }
        // trySetResult does nothing once the task is complete, so later accepted events keep the
        // first id.
        this.resultSource.trySetResult(taskState.getId());
        return true;
    }

    @Override
    public boolean handleException(Exception exc) {
        // Exceptions never complete the task.
        return false;
    }
}
