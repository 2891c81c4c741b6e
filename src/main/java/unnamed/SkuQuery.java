/*
 * Runs as a Callable for the billing client. It calls the service's zzd with API version 3, the
 * package name, the type and a continuation token, and it appends each page's purchases to one
 * list until no token comes back. Every failure returns at once with a null list, and purchases
 * from earlier pages are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the billing service for the owned purchases of one type, page by page, and returns them
 * with the service's response (no purchases on failure).
 */
public final class SkuQuery implements Callable<Purchase.a> {
    public final BillingClientImpl client;
    public final String skuType;

    public SkuQuery(BillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public Purchase.a call() {
        final String tag = BillingClientImpl.TAG;
        zza.zza(tag, "Querying owned items, item type: " + skuType);
        final ArrayList<Purchase> purchases = new ArrayList<>();
        // A null token asks for the first page, and each later call passes the token the previous
        // page returned.
        String continuationToken = null;
        do {
            final Bundle bundle;
            try {
                bundle = client.service.zzd(3, client.context.getPackageName(), skuType, continuationToken);
            } catch (Exception e) {
                zza.zzb(tag, "Got exception trying to get purchases: " + e + "; try to reconnect");
                return new Purchase.a(ResponseCode.SERVICE_DISCONNECTED, null);
            }
            final int code = zza.zzd(bundle, tag);
            // A nonzero code is returned together with a message read from the same bundle.
            if (code != 0) {
                zza.zzb(tag, "getPurchases() failed. Response code: " + code);
                return new Purchase.a(ResponseCode.of(code, zza.zze(bundle, tag)), null);
            }
            final List<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            final List<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Data and signatures pair by index, so a missing list or a size mismatch fails the
            // whole query.
            if (data == null || signatures == null || data.size() != signatures.size()) {
                zza.zzb(tag, "Bundle returned from getPurchase() doesn't contain required fields.");
                return new Purchase.a(ResponseCode.ERROR, null);
            }
            for (int i = 0; i < data.size(); i++) {
                try {
                    // Purchase parses the JSON here, and a single malformed entry makes the whole
                    // query fail with ERROR.
                    purchases.add(new Purchase(data.get(i), signatures.get(i)));
                } catch (JSONException e) {
                    zza.zzb(tag, "Got an exception trying to decode the purchase: " + e);
                    return new Purchase.a(ResponseCode.ERROR, null);
                }
            }
            continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
            zza.zza(tag, "Continuation token: " + continuationToken);
        } while (!TextUtils.isEmpty(continuationToken));
        return new Purchase.a(ResponseCode.OK, purchases);
    }
}
