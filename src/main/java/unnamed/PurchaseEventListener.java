package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the purchases the billing service reports. {@link PurchaseUpdateHandler} implements it.
 */
public interface PurchaseEventListener {
    /**
     * @param result              the response of the service
     * @param purchases           the purchases, or null when the request failed
     * @param setNewParsingScheme whether each purchase is logged whole rather than by its SKU
     */
    void onPurchasesUpdated(IndexedLabel result, List<Purchase> purchases, boolean setNewParsingScheme);
}
