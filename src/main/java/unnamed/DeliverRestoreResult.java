package unnamed;

/**
 * Hands a finished restore to its controller on the controller's handler thread.
 */
public final class DeliverRestoreResult implements Runnable {
    public final RecentlyDeletedController controller;
    public final RecentlyDeletedController.RestoreResult result;

    public DeliverRestoreResult(RecentlyDeletedController controller, RecentlyDeletedController.RestoreResult result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        controller.onRestoreResult(result);
    }
}
