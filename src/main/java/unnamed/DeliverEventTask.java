package unnamed;

/**
 * Delivers a code and message to the listener of the owning task.
 */
public final class DeliverEventTask implements Runnable {
    /** Code passed to the listener. */
    public final int eventCode;

    /**
     * Message passed to the listener.
     */
    public final String message;

    /** Task whose listener receives the result. */
    public final PurchaseHistoryTask owner;

    public DeliverEventTask(PurchaseHistoryTask owner, int eventCode, String message) {
        this.owner = owner;
        this.eventCode = eventCode;
        this.message = message;
    }

    @Override
    public final void run() {
        // A fresh result is made on each run.
        IndexedLabel result = new IndexedLabel();
        result.index = eventCode;
        result.label = message;
        // The listener is read from the owner when this runs, not when the task is built, and must
        // be non-null by then.
        owner.listener.reportError(result);
    }
}
