/*
 * Sends one purchase-history request to the billing service and reports the outcome through the
 * client's callback poster. An exception from the service call is wrapped in
 * PurchaseHistoryErrorRunnable. Otherwise the response code and debug message read from the
 * returned Bundle are wrapped in DeliverEventTask.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzd;

import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {
    public final BillingClientImpl client;
    public final BillingRequest request;
    public final PurchaseListener listener;

    public PurchaseHistoryTask(BillingClientImpl client, BillingRequest request, PurchaseListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        Bundle bundle;
        try {
            BillingClientImpl client = this.client;
            zzd service = client.service;
            String packageName = client.context.getPackageName();
            BillingRequest request = this.request;
            // The package name, the request token and an extra Bundle built by zza.zzk go to the
            // service, and a failure here skips the parsing below.
            bundle = service.zzn(9, packageName, request.token, zza.zzk(request, this.client.listener));
        } catch(Exception e) {
            BillingClientImpl.postCallback(this.client, new PurchaseHistoryErrorRunnable(this, e));
            return null;
        }
        int responseCode = zza.zzd(bundle, "BillingClient");
        String debugMessage = zza.zze(bundle, "BillingClient");
        BillingClientImpl.postCallback(this.client, new DeliverEventTask(this, responseCode, debugMessage));
        // The Callable's own result is always null, so outcomes are delivered only through the
        // posted tasks.
        return null;
    }
}
