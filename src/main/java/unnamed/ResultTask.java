/*
 * Runnable that copies a request's index and label into a new IndexedLabel and passes it, with the
 * request's result, to the owner's handler.
 */
package unnamed;

public final class ResultTask implements Runnable {
    public final ResultDispatcher owner;
    public final ResultRequest request;

    @Override
    public final void run() {
        IndexedLabel label = new IndexedLabel();
        label.index = this.request.index;
        label.label = this.request.label;
        this.owner.handler.onSkuDetails(label, this.request.result);
    }

    public ResultTask(ResultDispatcher owner, ResultRequest request) {
        this.owner = owner;
        this.request = request;
    }
}
