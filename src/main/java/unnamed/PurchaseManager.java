/*
 * Decides feature access from a purchase-check timer and three expiring preferences (pro, trial,
 * promo), and records purchases into those preferences. The constructor registers this object as
 * the billing wrapper's listener, seeds purchaseStates with an empty list and starts a
 * remote-config setup whose failures are only logged. recordPurchase writes or clears an expiry
 * timestamp, expireStaleState refreshes the timer from a stored flag, and the access queries read
 * the result.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.tasks.Tasks;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseManager implements FeatureAccessImpl, PurchaseUpdateHandler.PurchaseListener {
    public final Context context;
    public final ActiveTimer purchaseCheck;
    public final PurchaseUpdateHandler billingClient;
    public final ExpiringPreference proPrefs;
    public final ExpiringPreference trialPrefs;
    public final ExpiringPreference promoPrefs;
    public final MutableLiveData<List<ProductState>> purchaseStates;

    /**
     * Example: after a reset startedAt is 0, so the elapsed time equals the current epoch
     * milliseconds and every call re-reads the flag until it turns true; once active, the flag is
     * rechecked only after 86,400,000 ms.
     */
    public void expireStaleState() {
        // Re-evaluate the stored state once it is more than a day old.
        if (System.currentTimeMillis() - purchaseCheck.startedAt > 86400000L) {
            // Requires the timer's owner to be a ProxyHolder, otherwise the cast throws
            // ClassCastException; a missing preference reads as false.
            final PrefsHolder flag = ((ProxyHolder) purchaseCheck.owner).delegate;

            if (flag.preferences.getBoolean(flag.key, false)) {
                purchaseCheck.startedAt = System.currentTimeMillis();
                purchaseCheck.isActive = true;
            } else {
                purchaseCheck.startedAt = 0L;
                purchaseCheck.isActive = false;
            }
        }
    }

    /**
     * propName is a string resource id used in the toast. A non-null purchase hands a
     * PurchaseAcknowledgeTask to whenConnected and stores an expiry; a null purchase deletes the
     * stored expiry.
     */
    public final void recordPurchase(Purchase purchase, ExpiringPreference prop, int propName) {
        if (purchase != null) {
            // Despite its name, this is true when the preference was not valid before this
            // purchase, so the toast appears only on first validation or after expiry.
            final boolean isTrialActive = !prop.isValid();

            billingClient.billingClient.whenConnected(new PurchaseAcknowledgeTask(purchase));

            // Example: with validityMillis of 86,400,000 the expiry lands one day from now;
            // commit() writes synchronously before the toast.
            prop.prefs.edit().putLong(prop.key, System.currentTimeMillis() + prop.validityMillis).commit();

            if (isTrialActive) {
                Toast.makeText(context, context.getString(R.string.purchaseValidated,
                        context.getString(propName)), Toast.LENGTH_LONG).show();
            }
        } else {
            prop.prefs.edit().remove(prop.key).commit();
        }
    }

    /*---------------------------------------------------------------*
    * Purchases
    *---------------------------------------------------------------*/

    public static class SkuStateItem implements ProductState {
        public final Product.Type item;
        public final ProductState.State state;

        public SkuStateItem(Product.Type item, ProductState.State state) {
            this.item = item;
            this.state = state;
        }

        @Override
        public Product.Type getType() {
            return item;
        }

        @Override
        public ProductState.State getState() {
            return state;
        }
    }

    /**
     * Product backed by SkuDetails; prices are read from entries of details.b.
     */
    public static class SkuItem implements Product {
        public final SkuDetails details;
        public final Product.Type type;

        public SkuItem(SkuDetails details, Product.Type type) {
            this.details = details;
            this.type = type;
        }

        @Override
        public Product.Type getType() {
            return type;
        }

        @Override
        public String getOriginalPrice() {
            SkuDetails skuDetails = details;

            // Falls back to the current price when no original_price entry exists.
            String result = skuDetails.b.has("original_price") ? skuDetails.b.optString("original_price") : skuDetails.b.optString("price");

            return result;
        }

        @Override
        public String getPrice() {
            SkuDetails skuDetails = details;

            String result = skuDetails.b.optString("price");

            return result;
        }
    }

    public PurchaseManager(Context context, ActiveTimer purchaseChecker,
                    PurchaseUpdateHandler billingClient, ExpiringPreference proPrefs, ExpiringPreference trialPrefs, ExpiringPreference promoPrefs) {
        // MutableLiveData.setValue must run on the main thread, so this constructor must too.
        this.purchaseStates = new MutableLiveData<>();

        this.context = context;
        this.purchaseCheck = purchaseChecker;
        this.billingClient = billingClient;
        this.proPrefs = proPrefs;
        this.trialPrefs = trialPrefs;
        this.promoPrefs = promoPrefs;

        this.purchaseStates.setValue(new ArrayList<>(0));
        billingClient.listener = this;

        // Set up remote config with its settings and defaults, then fetch it
        try {
            final AdsConfig firebaseConfManager = AdsConfig.getInstance();
            final ConfigSettings settings = new ConfigSettings(new ConfigSettings.Builder(), null);
            // Runs the settings write on the config's own executor; the defaults below are set
            // without waiting for it.
            Tasks.call(firebaseConfManager.executor, new SettingsWriteTask(firebaseConfManager, settings));

            final HashMap<String, Object> defaultConfig = new HashMap<>();
            defaultConfig.put("pro_desc_in_lines", false);
            firebaseConfManager.setDefaults(defaultConfig);
            firebaseConfManager.apply();
            firebaseConfManager.fetch().addOnCompleteListener(new TaskCompletionListener(firebaseConfManager));
        } catch (Exception exception) {
            Logger2.logException(exception);
        }
    }

    /*---------------------------------------------------------------*
    * Properties
    *---------------------------------------------------------------*/

    public boolean isTrialActive() {
        return isPro() || trialPrefs.isValid();
    }

    public boolean hasAnyAccess() {
        // isTrialActive already includes isPro, so this reduces to pro, trial or promo being
        // valid.
        return isPro() || isTrialActive() || promoPrefs.isValid();
    }

    public boolean isPro() {
        return purchaseCheck.isActive || proPrefs.isValid();
    }
}
