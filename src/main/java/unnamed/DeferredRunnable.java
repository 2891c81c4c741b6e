/*
 * Runnable that, when run, passes its stored flag to the zza method of the owner's delegate.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final DeferredOwner owner;
    public final boolean flag;

    public DeferredRunnable(DeferredOwner owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.owner.delegate.zza(this.flag);
    }
}
