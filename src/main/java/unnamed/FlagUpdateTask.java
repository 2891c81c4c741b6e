/*
 * Runnable that, when run, sets the stored boolean on the target held by a dispatch callback; the
 * callback must be a ViewHolderCallbackHolder, or the cast throws ClassCastException.
 */
package unnamed;

public final class FlagUpdateTask implements Runnable {

    public final ExportWorker.DispatchCallback target;
    public final boolean flag;

    @Override
    public final void run() {
        ExportWorker.DispatchCallback target = this.target;
        boolean flag = this.flag;

        ((ViewHolderCallbackHolder) target).target.setFlag(flag);
    }

    public FlagUpdateTask(ExportWorker.DispatchCallback target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }
}
