// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing) class SkuDetails.
// The billing stand-in never reaches a store, so no SKU details ever arrive from one: an instance
// exists only where a test builds it with its own call to the constructor.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of one product as the store describes them. The one-letter members are the names the
 * app's callers use.
 */
public class SkuDetails {
    /** The details JSON, as given. */
    public final String a;
    /** {@link #a} parsed; read directly for "price" and "original_price". */
    public final JSONObject b;

    /** Builds the details from their JSON; throws when it does not parse. */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.a = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    /** The product id (the SKU), or "" when the JSON has none. */
    public String a() {
        return b.optString("productId");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
