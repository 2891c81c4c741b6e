/*
 * Wraps a Runnable so any Exception it throws is logged through Logger2 rather than escaping;
 * Errors still propagate.
 */
package unnamed;

public final class SafeRunnable implements Runnable {
    public final Runnable task;

    public SafeRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.task.run();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
