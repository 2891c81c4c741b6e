/*
 * Executor wrapper that forwards each task to a delegate. If the delegate rejects a task, the
 * RejectedExecutionException is set on the given future instead of being thrown to the caller.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeah;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final zzeah future;

    public FallbackExecutor(Executor executor, zzeah future) {
        this.delegate = executor;
        this.future = future;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The rejected runnable is not run, and execute returns normally.
            this.future.setException(e);
        }
    }
}
