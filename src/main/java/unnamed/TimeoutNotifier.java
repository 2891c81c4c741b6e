package unnamed;

/**
 * Reports a SKU details query that took too long.
 */
public final class TimeoutNotifier implements Runnable {
    public final SkuDetailsCallback callback;

    public TimeoutNotifier(SkuDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onSkuDetails(ResponseCode.TIMED_OUT, null);
    }
}
