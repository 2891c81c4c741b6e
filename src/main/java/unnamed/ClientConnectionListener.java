package unnamed;

/**
 * Waits for the billing connection of a {@link PurchaseUpdateHandler.BillingClientWrapper}: on
 * success it marks the wrapper connected and runs the waiting callback with the client; on failure
 * it logs the response and drops the callback.
 */
public final class ClientConnectionListener implements ConnectionListener {
    public final PurchaseUpdateHandler.BillingClientWrapper manager;
    public final PurchaseUpdateHandler.ClientReadyCallback callback;

    public ClientConnectionListener(PurchaseUpdateHandler.BillingClientWrapper manager,
                                    PurchaseUpdateHandler.ClientReadyCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(IndexedLabel result) {
        if (result.index == 0) {
            manager.connected = true;
            callback.onClientReady(manager.client);
        } else {
            Logger2.logError("Billing setup failed: " + PurchaseUpdateHandler.formatResponse(result));
        }
    }
}
