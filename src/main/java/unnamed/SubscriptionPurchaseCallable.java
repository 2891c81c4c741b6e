/*
 * Calls zzf on the owner's billing service with 5, the app's package name, a one-element list
 * holding request.sku, details.a(), the type "subs" and null, and returns the raw result. A
 * RemoteException from the service propagates to whoever runs this callable.
 */
package unnamed;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class SubscriptionPurchaseCallable implements Callable {
    public final BillingClientImpl owner;
    public final PurchaseParams request;
    public final SkuDetails details;

    public SubscriptionPurchaseCallable(BillingClientImpl owner, PurchaseParams request, SkuDetails details) {
        this.owner = owner;
        this.request = request;
        this.details = details;
    }

    @Override
    public final Object call() throws RemoteException {
        return owner.service.zzf(5, owner.context.getPackageName(), Arrays.asList(new String[]{request.sku}), details.a(), "subs", null);
    }
}
