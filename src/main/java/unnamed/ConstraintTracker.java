package unnamed;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the last state it has seen and tells listeners on the main thread when that state changes.
 * Tracking stops when the last listener is removed.
 */
public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    public final TaskExecutor taskExecutor;
    public final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    public T state;
    public final Object lock = new Object();

    /**
     * @param context  Application {@link Context}
     * @param taskExecutor The {@link TaskExecutor} used to notify listeners
     */
    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        // Keeps the application context so the tracker does not hold on to a shorter-lived
        // context.
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // stopTracking runs only when this call actually removed a listener and that left the
            // set empty. Removing an absent listener does nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public abstract T readState();

    public abstract void startTracking();

    /**
     * Called when there are no more listeners to state changes brought up by this class.
     */
    public abstract void stopTracking();

    /**
     * Sets the new state and notifies listeners if there has been a change in the state.
     *
     * @param newState The new state
     */
    public void setState(final T newState) {
        synchronized (lock) {
            // A reference check comes first, so two nulls count as no change. A null old state
            // with a non-null new one always counts as a change.
            if (state != newState
                    && (state == null || !state.equals(newState))) {
                state = newState;

                // The listeners are copied under the lock so the posted task walks a fixed list
                // even if listeners are added or removed before it runs.
                final List<ConstraintListener<T>> snapshot = new ArrayList<>(listeners);
                taskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (ConstraintListener<T> listener : snapshot) {
                            // This reads the field when the task runs, not newState. If another
                            // setState happens before then, listeners get the newer value.
                            listener.onConstraintChanged(state);
                        }
                    }
                });
            }
        }
    }
}
