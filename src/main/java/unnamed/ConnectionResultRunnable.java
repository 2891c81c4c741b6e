package unnamed;

/**
 * Hands the outcome of a connection attempt to the connection's listener, if it still has one.
 */
public final class ConnectionResultRunnable implements Runnable {
    public final BillingServiceConnection connection;
    public final IndexedLabel result;

    public ConnectionResultRunnable(BillingServiceConnection connection, IndexedLabel result) {
        this.connection = connection;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (connection.lock) {
            final ConnectionListener listener = connection.listener;
            if (listener != null) {
                listener.onBillingSetupFinished(result);
            }
        }
    }
}
