/*
 * Once the billing connection is ready, checks the SKU type and names, wraps each name in a Label
 * and submits a ResultDispatcher with a 30-second timeout. Outcomes reach the callback through a
 * PurchaseLogger, but a null type or an empty SKU name throws instead.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles querying the Play store
 */
public final class SkuQueryListener implements PurchaseUpdateHandler.ClientReadyCallback {
    public final List skus;
    public final String skuType;
    public final SkuDetailsCallback listener;

    public SkuQueryListener(List skus, String skuType, SkuDetailsCallback listener) {
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public final void onClientReady(BillingConnection client) {
        // Copied, so later edits to the caller's list do not change this query.
        final ArrayList skuList = new ArrayList<>(skus);

        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }

        final PurchaseLogger purchaseLogger = new PurchaseLogger(listener);
        final BillingClientImpl bci = (BillingClientImpl) client;

        // This runs before the empty-type test, so an unready client given an empty type reports
        // NOT_READY rather than INVALID_SKU_TYPE.
        if (!bci.isReady()) {
            purchaseLogger.onSkuDetails(ResponseCode.NOT_READY, null);
            return;
        }

        if (TextUtils.isEmpty(skuType)) {
            zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
            purchaseLogger.onSkuDetails(ResponseCode.INVALID_SKU_TYPE, null);
            return;
        }

        ArrayList arrayList = new ArrayList();

        // An empty name throws mid-loop, before anything is submitted.
        for (String str2 : (ArrayList<String>) skuList) {
            if (TextUtils.isEmpty(str2)) {
                throw new IllegalArgumentException("SKU must be set.");
            }

            arrayList.add(new Label(str2));
        }

        // If executeAsync returns null, currentResult() is sent with no details.
        if (bci.executeAsync(new ResultDispatcher(bci, skuType, arrayList, purchaseLogger), 30000L, new TimeoutNotifier(purchaseLogger)) == null) {
            purchaseLogger.onSkuDetails(bci.currentResult(), null);
        }
    }
}
