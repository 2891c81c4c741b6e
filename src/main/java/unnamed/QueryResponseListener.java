package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the answer to a SKU details query into products and hands them, on the main thread, to a
 * {@link DeviceInfo.Callback}: OK with the products the app knows, or the failure status.
 */
public final class QueryResponseListener implements SkuDetailsCallback {
    public final DeviceInfo.Callback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QueryResponseListener(DeviceInfo.Callback callback) {
        this.callback = callback;
    }

    /**
     * The product an id stands for, or null for an id the app doesn't sell.
     */
    public static Product.Type typeOf(String sku) {
        if (ProductIds.PRO_VERSION.equals(sku)) {
            return Product.Type.FULL_PRO_VERSION;
        } else if (ProductIds.AUTO_CLOUD_UPLOAD.equals(sku)) {
            return Product.Type.AUTO_CLOUD_UPLOAD;
        } else if (ProductIds.REMOVE_ADS.equals(sku)) {
            return Product.Type.REMOVE_ADS;
        }
        return null;
    }

    @Override
    public void onSkuDetails(IndexedLabel result, List<SkuDetails> list) {
        final DeviceInfo.Callback.Status status;
        final List<Product> products = new ArrayList<>();
        if (result.index == ResponseCode.OK.index && list != null) {
            status = DeviceInfo.Callback.Status.OK;
            for (SkuDetails details : list) {
                final Product.Type type = typeOf(details.a());
                if (type != null) {
                    products.add(new PurchaseManager.SkuItem(details, type));
                }
            }
        } else if (result.index == ResponseCode.SERVICE_DISCONNECTED.index || result.index == ResponseCode.TIMED_OUT.index) {
            status = DeviceInfo.Callback.Status.NETWORK_DOWN;
        } else {
            status = DeviceInfo.Callback.Status.OTHER;
        }
        mainHandler.post(() -> callback.onResult(status, products));
    }
}
