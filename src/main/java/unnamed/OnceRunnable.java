package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * {@link Runnable} that wraps another runnable, and executes it at most once.
 */
public final class OnceRunnable implements Runnable {
    public final AtomicReference<Runnable> pending;

    public OnceRunnable(final AtomicReference<Runnable> pending) {
        this.pending = pending;
    }

    @Override
    public final void run() {
        // getAndSet(null) lets exactly one caller on any thread take the runnable. Later runs, and
        // other holders of the same reference, do nothing.
        final Runnable r = pending.getAndSet(null);
        if (r != null) {
            r.run();
        }
    }
}
