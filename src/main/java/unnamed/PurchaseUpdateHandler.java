/*
 * Receives billing purchase updates and keeps the purchases whose signatures verify against
 * publicKey. It then publishes per-product states to the PurchaseManager stored in listener. The
 * constructor builds the BillingClientWrapper with this handler as its event listener, so updates
 * arrive in onPurchasesUpdated. That method rebuilds the purchases list first, then maps the three
 * known SKUs to product types and states, records each product's purchased entry on the manager,
 * and posts the state list.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.jimurecord.phoenix.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseUpdateHandler implements PurchaseEventListener {
    /**
     * Epoch milliseconds compared with System.currentTimeMillis. From this instant on, the
     * licenseKey check also applies.
     */
    public final long cutoffTime;
    public final String publicKey;
    /**
     * Holds the verified purchases from the latest successful update. It is cleared and refilled
     * each time, so results from two updates are never mixed.
     */
    public final List<Purchase> purchases = new ArrayList<>();
    public final BillingClientWrapper billingClient;
    public PurchaseListener listener;

    public PurchaseUpdateHandler(Context context, String publicKey, long cutoffTime) {
        this.publicKey = publicKey;
        this.cutoffTime = cutoffTime;
        billingClient = new BillingClientWrapper(context, this);
    }

    /**
     * setNewParsingScheme only chooses whether each purchase is logged as its full string or as
     * its SKU. It does not change which purchases are kept.
     */
    public final void onPurchasesUpdated(IndexedLabel indexedLabel, List<Purchase> purchases, boolean setNewParsingScheme) {
        final int responseCode = indexedLabel.index;
        if (responseCode == 0) {
            // A null list with response 0 is logged, and the previous purchases list and the
            // manager are left untouched.
            if (purchases == null) {
                Logger2.logError(new String(Codec.decode(AppUtils.stepChars("U2BgcmVhImUpY3FkcGVgcnQsU25zYyVgaHV1c2B0bWVzbG9PI2RyIG9kSGYhYGwuZyxgd2l=cSwpdGhz", 9, 0))));
                return;
            }
            this.purchases.clear();
            for (Purchase purchase : purchases) {
                String description = setNewParsingScheme ? purchase.toString() : purchase.getSku();
                Logger2.logInfo(new String(Codec.decode(AppUtils.stepChars("VoV2cghXYyUichNXYgBHclM2", 7, 0))) + description);
                boolean verified;
                try {
                    verified = SignatureVerifier.verify(publicKey, purchase.a, purchase.b);
                } catch (IOException e) {
                    // A verification IOException counts as a failed check, so the purchase is
                    // skipped.
                    Logger2.logException(e);
                    verified = false;
                }
                if (!verified) {
                    continue;
                }
                // Before cutoffTime, every publicKey-verified purchase is kept. Afterwards, a
                // purchase that also verifies against licenseKey is logged and dropped.
                if (System.currentTimeMillis() >= cutoffTime) {
                    boolean matchesLicenseKey = false;
                    try {
                        // An IOException here leaves matchesLicenseKey false, so the purchase is
                        // kept.
                        matchesLicenseKey = SignatureVerifier.verify(licenseKey, purchase.a, purchase.b);
                    } catch (IOException e) {
                    }
                    if (matchesLicenseKey) {
                        Logger2.logError(new String(Codec.decode(AppUtils.stepChars("UGZ0ZiNld2thaWBhcXllbCQwdmJneGBgYGllbQlpdXlmIm=kb2NvaHF=InlzbWZ0", 7, 0))));
                        continue;
                    }
                }
                // Every verified purchase is added below whatever its state; only the log message
                // depends on the state.
                if (purchase.getPurchaseState() == 1) {
                    Logger2.logInfo(new String(Codec.decode(AppUtils.stepChars("R6hHZyE2IhVWag9AcyQWd0=2YgZmI=U2cpVG", 7, 0))) + purchase.getSku() + ": " + purchase);
                } else if (purchase.getPurchaseState() == 2) {
                    Logger2.logInfo(new String(Codec.decode(AppUtils.stepChars("UzlucXUhYHouZGMgc2VgZGVga2hy", 9, 0))) + purchase.getSku() + ": " + purchase);
                } else {
                    Logger2.logInfo(new String(Codec.decode(AppUtils.stepChars("UmUgYj5hcH9gc2ord2V3d3hgbGUybWRh", 9, 0))) + purchase.getSku() + ": " + purchase);
                }
                this.purchases.add(purchase);
            }
            // listener must be a PurchaseManager, otherwise the cast throws. A null listener fails
            // on the billingClient access.
            PurchaseManager manager = (PurchaseManager) listener;
            // Nothing is published to a manager that no longer uses this handler.
            if (manager.billingClient == this) {
                ArrayList<ProductState> productStates = new ArrayList<>(this.purchases.size());
                // Each of these ends as the last state-1 purchase for its SKU, or stays null if
                // there is none.
                Purchase proPurchase = null;
                Purchase uploadPurchase = null;
                Purchase adsPurchase = null;
                for (Purchase purchase : this.purchases) {
                    Product.Type type;
                    if (purchase.getSku().equals(ProductIds.PRO_VERSION)) {
                        type = Product.Type.FULL_PRO_VERSION;
                        if (purchase.getPurchaseState() == 1) {
                            proPurchase = purchase;
                        }
                    } else if (purchase.getSku().equals(ProductIds.AUTO_CLOUD_UPLOAD)) {
                        type = Product.Type.AUTO_CLOUD_UPLOAD;
                        if (purchase.getPurchaseState() == 1) {
                            uploadPurchase = purchase;
                        }
                    } else {
                        // Unknown SKUs are logged and left out of productStates, yet they remain
                        // in the purchases field.
                        if (!purchase.getSku().equals(ProductIds.REMOVE_ADS)) {
                            Logger2.logError(new String(Codec.decode(AppUtils.stepChars("VyBgc3VWbhUWYz=Hbz4mcg52a=ViOg92arh3", 11, 0))) + purchase.getSku());
                            continue;
                        }
                        type = Product.Type.REMOVE_ADS;
                        if (purchase.getPurchaseState() == 1) {
                            adsPurchase = purchase;
                        }
                    }
                    // For example, state 2 on the ads SKU yields REMOVE_ADS with PENDING. Any
                    // state other than 1 or 2 becomes UNKNOWN.
                    ProductState.State status = purchase.getPurchaseState() == 1 ? ProductState.State.PURCHASED
                            : purchase.getPurchaseState() == 2 ? ProductState.State.PENDING : ProductState.State.UNKNOWN;
                    productStates.add(new PurchaseManager.SkuStateItem(type, status));
                }
                // All three products are recorded on every update, with null when no state-1
                // purchase was found.
                manager.recordPurchase(proPurchase, manager.proPrefs, R.string.proVersionTitle);
                manager.recordPurchase(uploadPurchase, manager.trialPrefs, R.string.autoExportSettingsScreen);
                manager.recordPurchase(adsPurchase, manager.promoPrefs, R.string.removeAdsTitle);
                manager.purchaseStates.postValue(productStates);
            }
        } else if (responseCode == 1) {
            // Response code 1 only logs a warning, and the purchases and the manager stay as they
            // were.
            Logger2.logWarning(new String(Codec.decode(AppUtils.stepChars("VyB2ZvQXYjUWdgN2YgxwclhWZs=Hch5mZ=VicjxW", 7, 0))));
        } else {
            Logger2.logError(new String(Codec.decode(AppUtils.stepChars("VzNSaw9WZwBGd35TbyFXbro2ZzJibg5XZjBm", 7, 0))) + formatResponse(indexedLabel));
        }
    }

    /**
     * Gives the index followed by the label in parentheses: index 3 with label "x" gives "3(x)".
     */
    public static String formatResponse(IndexedLabel response) {
        return response.index + "(" + response.label + ")";
    }

    /**
     * Built once at class load by the same stepChars routine used for the log strings, and checked
     * in the cutoff step above.
     */
    public static final String licenseKey = AppUtils.stepChars("MBzN/vkIih7rIBREzutDMrMFe30VZTNQhlONrc5kaH3M8FBSdZOw+SHjSjqwdcmZZQUWykxQplNMGS5EE1txG/f8fwFJtaWgc4vwdkedJ1/QQ/mXJw8wJlJKWqUSLcXfGGHwmAAohDoOJ4Z5HmAG7e2/k7B0Kms2hMAQvr1PQxXVEwS96IcEPDA1QO3DAWHJgknOSppGV9DEj+jjuGCrWcDd", 7, 0);

    public interface ClientReadyCallback {
        void onClientReady(BillingConnection client);
    }

    /**
     * An empty marker type. onPurchasesUpdated still expects the assigned object to be a
     * PurchaseManager.
     */
    public interface PurchaseListener {
    }

    public static class BillingClientWrapper {
        public final BillingConnection client;
        public boolean connected;

        public BillingClientWrapper(Context context, PurchaseEventListener listener) {
            // The check fails before the client is created, so no client exists without a context.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }

            client = new BillingClientImpl(null, context, listener);
        }

        /**
         * If connected is already true, the callback runs at once on the caller's thread.
         * Otherwise it is wrapped in a ClientConnectionListener and startConnection is called.
         */
        public void whenConnected(ClientReadyCallback callback) {
            if (connected) {
                callback.onClientReady(client);
            } else {
                client.startConnection(new ClientConnectionListener(this, callback));
            }
        }
    }
}
