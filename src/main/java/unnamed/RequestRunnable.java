/*
 * Runs sendFeedbackEmail with the context, store and listener of the wrapped request, passing null
 * as the last argument. The request must be a ContextualConfig or the cast fails.
 */
package unnamed;

public final class RequestRunnable implements Runnable {
    public final ConfigHolder2 request;

    public RequestRunnable(ConfigHolder2 request) {
        this.request = request;
    }

    @Override
    public final void run() {
        RecorderHelpers.sendFeedbackEmail(((ContextualConfig) this.request).context, ((ContextualConfig) this.request).store, ((ContextualConfig) this.request).listener, null);
    }
}
