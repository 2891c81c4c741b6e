/*
 * Holds a context, three collaborators typed by empty interfaces, a Handler on the main looper and
 * a WidgetUpdater task built around this instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DelayedTaskRunner {
    /**
     * These interfaces declare no methods, so they add no calls of their own.
     */
    public interface Callback {}

    public interface Listener {}

    public interface Provider {}

    public final Context context;
    public final Callback callback;
    public final Provider provider;
    public final Listener listener;

    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable task;

    public DelayedTaskRunner(Context appContext, Callback callback, Provider provider, Listener listener) {
        this.context = appContext;
        this.callback = callback;
        this.provider = provider;
        this.listener = listener;
        // Built last, so every other field is already set when WidgetUpdater receives this.
        this.task = new WidgetUpdater(this);
    }
}
