/*
 * Sets the running thread's priority to 0, the default level, then runs the wrapped task on that
 * same thread.
 */
package unnamed;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;

    public PriorityRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(0);
        delegate.run();
    }
}
