/*
 * Once a billing client is ready, reads the held purchase's token and builds a BillingRequest. If
 * the client is connected, the token is non-empty and acknowledgment is supported, it runs a
 * PurchaseHistoryTask asynchronously with a 30 s timeout. A PurchaseListener reports every failure
 * along the way.
 */
package unnamed;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Future;

public final class PurchaseAcknowledgeTask implements PurchaseUpdateHandler.ClientReadyCallback {
    public final Purchase purchase;

    public PurchaseAcknowledgeTask(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onClientReady(BillingConnection billingClient) {
        Purchase purchase2 = this.purchase;
        // optBoolean defaults to true, so a missing "acknowledged" key counts as already
        // acknowledged and nothing is done; the method goes on only when a() also returns 1.
        if (purchase2.a() == 1 && !purchase2.c.optBoolean("acknowledged", true)) {
            Logger2.logInfo(new String(Codec.decode(AppUtils.stepChars("UHRlc2tjcHlnZ2UuaHVlZGUgb2VydWd6b35yYCQpImdvY2BubA9sd2hhIm=0Z2hhYEc=IWxhc2Fg", 9, 0))) + purchase2.b() + ": " + purchase2);
            // Prefers the "token" key and falls back to "purchaseToken"; optString gives an empty
            // string when both are missing, which the empty-token branch reports as INVALID_TOKEN.
            String optString = purchase2.c.optString("token", purchase2.c.optString("purchaseToken"));
            if (optString != null) {
                BillingRequest futureHoldingList = new BillingRequest();
                futureHoldingList.token = optString;
                PurchaseListener futureHoldingInteger = new PurchaseListener(purchase2);
                BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
                // The checks run in order, so a disconnected client is reported as
                // SERVICE_DISCONNECTED before the token or support checks are made.
                if (!billingClientImpl.isReady()) {
                    futureHoldingInteger.reportError(ResponseCode.SERVICE_DISCONNECTED);
                } else if (TextUtils.isEmpty(futureHoldingList.token)) {
                    zza.zzb("BillingClient", "Please provide a valid purchase token.");
                    futureHoldingInteger.reportError(ResponseCode.INVALID_TOKEN);
                } else if (!billingClientImpl.acknowledgeSupported) {
                    futureHoldingInteger.reportError(ResponseCode.UNSUPPORTED);
                } else if (((Future) billingClientImpl.executeAsync(new PurchaseHistoryTask(billingClientImpl, futureHoldingList, futureHoldingInteger), 30000, new ActionRunnable(futureHoldingInteger))) == null) {
                    // A null future means the async call was not scheduled, so the client's
                    // current result is reported instead.
                    futureHoldingInteger.reportError(billingClientImpl.currentResult());
                }
            } else {
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }
    }
}
