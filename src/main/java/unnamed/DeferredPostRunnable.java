/*
 * When run, starts the target's service unless deferred is set, then in every case posts a
 * CleanupTask for the same target to its main handler.
 */
package unnamed;

public final class DeferredPostRunnable implements Runnable {
    public final CacheSource target;
    public final boolean deferred;

    public DeferredPostRunnable(CacheSource target, boolean deferred) {
        this.target = target;
        this.deferred = deferred;
    }

    @Override
    public final void run() {
        CacheSource target = this.target;
        if (!deferred) {
            target.startServiceIfNeeded();
        }
        target.mainHandler.post(new CleanupTask(target));
    }
}
