/*
 * Fetches SKU details in batches of up to 20 names and collects every batch's parsed details into
 * one list. The result is wrapped in a ResultTask and passed to BillingClientImpl.postCallback.
 * The first batch that fails ends the query. Details from earlier batches are kept only when a
 * response has no detail list.
 */
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the billing service for the details of some SKUs, at most 20 per request, and hands the
 * answer to {@link #handler} on the main thread.
 */
public final class ResultDispatcher implements Callable<Void> {
    public final BillingClientImpl client;
    public final String skuType;
    public final List<Label> skus;
    public final SkuDetailsCallback handler;

    public ResultDispatcher(BillingClientImpl client, String skuType, List<Label> skus, SkuDetailsCallback handler) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.handler = handler;
    }

    @Override
    public Void call() {
        // The query runs fully in call(), so the callback always gets exactly one ResultRequest,
        // success or failure.
        BillingClientImpl.postCallback(client, new ResultTask(this, query()));
        return null;
    }

    private ResultRequest query() {
        final String tag = BillingClientImpl.TAG;
        final ArrayList<SkuDetails> details = new ArrayList<>();
        // 45 SKUs give the batches 0–19, 20–39 and 40–44. An empty list skips the loop, so the
        // result is code 0 with an empty list.
        for (int start = 0; start < skus.size(); start += 20) {
            final ArrayList<String> batch = new ArrayList<>();
            for (Label sku : skus.subList(start, Math.min(start + 20, skus.size()))) {
                batch.add(sku.name);
            }
            final Bundle request = new Bundle();
            request.putStringArrayList("ITEM_ID_LIST", batch);
            final Bundle response;
            try {
                response = client.service.zzb(3, client.context.getPackageName(), skuType, request);
            } catch (Exception e) {
                zza.zzb(tag, "querySkuDetailsAsync got a remote exception (try to reconnect)." + e);
                // Any exception ends the whole query with code -1 and null details, dropping
                // batches already parsed.
                return new ResultRequest(-1, ResponseCode.SERVICE_DISCONNECTED.label, null);
            }
            if (response == null) {
                zza.zzb(tag, "querySkuDetailsAsync got null sku details list");
                return new ResultRequest(4, ResponseCode.ITEM_UNAVAILABLE.label, null);
            }
            if (!response.containsKey("DETAILS_LIST")) {
                final int code = zza.zzd(response, tag);
                final String message = zza.zze(response, tag);
                // A nonzero code is passed on with the details gathered from earlier batches.
                if (code != 0) {
                    zza.zzb(tag, "getSkuDetails() failed. Response code: " + code);
                    return new ResultRequest(code, message, details);
                }
                zza.zzb(tag, "getSkuDetails() returned a bundle with neither an error nor a detail list.");
                // Code 0 without a detail list counts as an error (6).
                return new ResultRequest(6, message, details);
            }
            final ArrayList<String> list = response.getStringArrayList("DETAILS_LIST");
            if (list == null) {
                zza.zzb(tag, "querySkuDetailsAsync got null response list");
                return new ResultRequest(4, ResponseCode.ITEM_UNAVAILABLE.label, null);
            }
            // One entry that is not valid JSON makes the result null, discarding every detail
            // already parsed.
            for (String json : list) {
                try {
                    details.add(new SkuDetails(json));
                } catch (JSONException e) {
                    zza.zzb(tag, "Got a JSON exception trying to decode SkuDetails.");
                    return new ResultRequest(6, "Error trying to decode SkuDetails.", null);
                }
            }
        }
        // Reached only when every batch parsed; details holds all of them in request order.
        return new ResultRequest(0, "", details);
    }
}
