// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing) class Purchase.
// The billing stand-in never reaches a store, so no purchase ever arrives from one: a Purchase
// exists only where a test builds it with its own call to the constructor.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.IndexedLabel;

/**
 * One purchase as the store describes it: the purchase JSON and its signature. The one-letter
 * members are the names the app's callers use.
 */
public class Purchase {
    /** The purchase JSON, as given. */
    public final String a;
    /** The store's signature of {@link #a}. */
    public final String b;
    /** {@link #a} parsed. */
    public final JSONObject c;

    /**
     * Builds a purchase from its JSON and signature; for a test's own use, since no store is ever
     * reached. Throws when the JSON does not parse.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.b = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    /** Same as {@link #getPurchaseState()}. */
    public int a() {
        return getPurchaseState();
    }

    /** Same as {@link #getSku()}. */
    public String b() {
        return getSku();
    }

    /** The product id, or "" when the JSON has none. */
    public String getSku() {
        return c.optString("productId");
    }

    /** 2 (pending) when the store's raw state is 4; 1 (purchased) otherwise, also when absent. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }

    /**
     * Result of a purchases query: the response and the purchases it returned (null on failure).
     * The app keeps the billing response in {@link IndexedLabel} (index = response code, label =
     * debug message).
     */
    public static class a {
        /** The purchases, or null. */
        public final List<Purchase> a;
        /** The response of the query. */
        public final IndexedLabel b;

        public a(IndexedLabel billingResult, List<Purchase> purchases) {
            this.a = purchases;
            this.b = billingResult;
        }
    }
}
