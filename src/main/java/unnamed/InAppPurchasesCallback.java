/*
 * Queries in-app purchases once a billing connection is ready, then reports the outcome to a
 * PurchaseUpdateHandler. A connection that is not ready gives NOT_READY. Otherwise an SkuQuery for
 * "inapp" runs through executeAsync, and its result is awaited for up to 5000 ms. A timeout or
 * cancellation gives TIMED_OUT, and any other exception gives ERROR. onPurchasesUpdated is called
 * on every path, with false.
 */
package unnamed;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class InAppPurchasesCallback implements PurchaseUpdateHandler.ClientReadyCallback {
    public final PurchaseUpdateHandler billingClient;

    public InAppPurchasesCallback(PurchaseUpdateHandler billingClient) {
        this.billingClient = billingClient;
    }

    @Override
    public final void onClientReady(BillingConnection billingResult) {
        Purchase.a result;
        PurchaseUpdateHandler billingClient = this.billingClient;
        Objects.requireNonNull(billingClient);
        // Throws ClassCastException if the connection passed in is not a BillingClientImpl.
        BillingClientImpl client = (BillingClientImpl) billingResult;
        if (client.isReady()) {
            if (TextUtils.isEmpty("inapp")) {
                zza.zzb("BillingClient", "Please provide a valid SKU type.");
                result = new Purchase.a(ResponseCode.INVALID_SKU_TYPE, null);
            } else {
                Future future = client.executeAsync(new SkuQuery(client, "inapp"), 5000L, null);
                try {
                    // Blocks the calling thread until the query finishes or 5000 ms pass.
                    result = (Purchase.a) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException e) {
                    result = new Purchase.a(ResponseCode.TIMED_OUT, null);
                } catch (Exception e2) {
                    result = new Purchase.a(ResponseCode.ERROR, null);
                }
            }
        } else {
            result = new Purchase.a(ResponseCode.NOT_READY, null);
        }
        // A nonzero index is logged, but the result is still passed on below.
        if (result.b.index != 0) {
            Logger2.logError(new String(Codec.decode(AppUtils.stepChars("QuVHcy52JlV2Zz93cyVXZ1QnYzNTbgk2OwoGcghibgRXchB2", 7, 0))) + PurchaseUpdateHandler.formatResponse(result.b));
        }
        billingClient.onPurchasesUpdated(result.b, result.a, false);
    }
}
