/*
 * When the task completes, calls callback.apply() only if the task succeeded; failed or cancelled
 * tasks are ignored. Any exception, including one thrown by apply, is logged through Logger2
 * instead of being rethrown.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompletionListener implements OnCompleteListener {
    public final AdsConfig callback;

    public TaskCompletionListener(AdsConfig callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task it) {
        try {
            if (it.isSuccessful()) {
                callback.apply();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
