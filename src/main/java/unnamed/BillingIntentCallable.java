/*
 * Callable whose call passes to the billing service's zzc the constant 3, the package name from
 * the client's context, skuDetails.a(), the stored sku type and null. It returns the service's
 * reply and lets any RemoteException propagate to whoever runs it.
 */
package unnamed;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class BillingIntentCallable implements Callable {
    public final BillingClientImpl client;
    public final SkuDetails skuDetails;
    public final String skuType;

    public BillingIntentCallable(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }

    @Override
    public final Object call() throws RemoteException {
        return this.client.service.zzc(3, this.client.context.getPackageName(), this.skuDetails.a(),
                this.skuType, null);
    }
}
