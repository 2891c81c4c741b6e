package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * The answer to a SKU details query: response code, debug message and the details found (null
 * when the query failed).
 */
public final class ResultRequest {
    public final int index;
    public final String label;
    public final List<SkuDetails> result;

    public ResultRequest(int index, String label, List<SkuDetails> result) {
        this.index = index;
        this.label = label;
        this.result = result;
    }
}
