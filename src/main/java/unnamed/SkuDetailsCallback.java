package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Receives the answer to a SKU details query.
 */
public interface SkuDetailsCallback {
    /**
     * @param result the response of the service
     * @param list   the details found, or null when the query failed
     */
    void onSkuDetails(IndexedLabel result, List<SkuDetails> list);
}
