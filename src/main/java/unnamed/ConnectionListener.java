package unnamed;

/**
 * Receives the outcome of {@link BillingConnection#startConnection}.
 */
public interface ConnectionListener {
    /**
     * @param result index 0 when the client is connected, another response code otherwise
     */
    void onBillingSetupFinished(IndexedLabel result);
}
