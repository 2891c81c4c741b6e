package unnamed;

import com.android.billingclient.api.Purchase;

/**
 * Receives the outcome of acknowledging one purchase and logs it.
 */
public final class PurchaseListener {
    public final Purchase purchase;

    public PurchaseListener(Purchase purchase) {
        this.purchase = purchase;
    }

    /**
     * Called with every outcome of the request, success (index 0) included.
     */
    public void reportError(IndexedLabel result) {
        if (result.index == 0) {
            Logger2.logInfo("Acknowledged purchase " + purchase.getSku());
        } else {
            Logger2.logError("Could not acknowledge purchase " + purchase.getSku() + ": "
                    + PurchaseUpdateHandler.formatResponse(result));
        }
    }
}
