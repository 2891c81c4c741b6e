/*
 * Runnable that, when run, calls stop(false) on the DeferredTarget it was given.
 */
package unnamed;

public final class StopRunnable
        implements Runnable {
    public final DeferredTarget target;

    public StopRunnable(DeferredTarget deferredTarget) {
        this.target = deferredTarget;
    }

    @Override
    public final void run() {
        DeferredTarget deferredTarget = this.target;
        Object lock = DeferredTarget.lock;
        deferredTarget.stop(false);
    }
}
