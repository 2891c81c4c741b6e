/*
 * Captures a target and a flag so that setEnabled with that flag can run later on whichever thread
 * executes this runnable.
 */
package unnamed;

public final class DeferredCallRunnable implements Runnable {
    public final DeferredTarget owner;
    public final boolean enabled;

    public DeferredCallRunnable(DeferredTarget owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.owner.setEnabled(this.enabled);
    }
}
