/*
 * Holds the state for publishing list changes: the current and read-only lists, an update
 * callback, configuration and an executor for work. dispatchUpdates notifies each registered
 * listener with the previous and read-only list, then runs an optional commit callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class ListDiffHelper<T> {
    public final static Executor mainThreadExecutor = new MainLooperExecutor();
    public final ItemMoveListener updateCallback;
    public final TaskHolder<T> config;
    /**
     * Defaults to the shared main-thread executor, so until it is replaced, work handed to it runs
     * on the main thread.
     */
    public Executor backgroundExecutor;
    /**
     * Starts as an immutable empty list rather than null.
     */
    public List<T> readonlyList = Collections.emptyList();
    public List<T> currentList;
    /**
     * Copy-on-write, so a listener may add or remove listeners during dispatch without a
     * ConcurrentModificationException.
     */
    public final List<ListChangeListener<T>> listeners = new CopyOnWriteArrayList<>();
    public int maxScheduledGeneration;

    public interface ListChangeListener<T> {
        void onCurrentListChanged(List<T> previousList, List<T> currentList);
    }

    public ListDiffHelper(ItemMoveListener updateCallback, TaskHolder<T> config) {
        this.updateCallback = updateCallback;
        this.config = config;
        this.backgroundExecutor = mainThreadExecutor;
    }

    public final void dispatchUpdates(List<T> previousList, Runnable commitCallback) {
        for (ListChangeListener<T> listener : listeners) {
            listener.onCurrentListChanged(previousList, readonlyList);
        }
        // Listeners are notified before the commit callback runs; a null callback is skipped.
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    public static class MainLooperExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
