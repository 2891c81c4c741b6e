package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * State of the Pro pitch screen: one item per in-app product with its price and whether it is
 * owned. Ownership comes from {@link PurchaseManager#purchaseStates} (what the store reported,
 * nothing else); prices come from a SKU details query answered through
 * {@link #onResult(DeviceInfo.Callback.Status, List)}. When the billing service can't be reached
 * the items end as FAILED_TO_LOAD and the screen is told why through {@link #pricesLoadState}.
 */
public class UpgradeToProPitchViewModel extends FolderViewModel implements DeviceInfo.Callback {
    /** How long a price query may take before it counts as failed; the billing client's own timeout. */
    public static final long PRICES_TIMEOUT_MS = 30_000L;
    /** Request code of the store's purchase screen. */
    public static final int PURCHASE_REQUEST_CODE = 1001;

    /**
     * One product as the screen shows it.
     */
    public static class Item {
        public enum State {
            LOADING,
            FAILED_TO_LOAD,
            NOT_PURCHASED,
            PENDING,
            PURCHASED,
        }

        public final Product.Type type;
        public final State state;
        /** The store's description of the product once loaded, else null. */
        public final Product product;

        public Item(Product.Type type, State state, Product product) {
            this.type = type;
            this.state = state;
            this.product = product;
        }
    }

    public final DeviceInfo billingManager;
    public final MutableLiveData<List<Item>> items = new MutableLiveData<>();
    public final MutableLiveData<OnceResult<DeviceInfo.Callback.Status>> pricesLoadState = new MutableLiveData<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Observer<List<ProductState>> purchaseStateObserver = this::onPurchaseStates;
    public final Runnable priceTimeout = () -> failLoading(DeviceInfo.Callback.Status.OTHER);
    public final Runnable connectionCheck = this::checkConnection;

    public UpgradeToProPitchViewModel(@NonNull Application application) {
        super(application);
        billingManager = ((GoogleApplication) application).serviceLocator.sessionCache;
        final List<Item> initial = new ArrayList<>();
        for (Product.Type type : Product.Type.values()) {
            initial.add(new Item(type, Item.State.LOADING, null));
        }
        items.setValue(initial);
        // Removed in onCleared.
        ((PurchaseManager) billingManager).purchaseStates.observeForever(purchaseStateObserver);
    }

    @Override
    public void onCleared() {
        ((PurchaseManager) billingManager).purchaseStates.removeObserver(purchaseStateObserver);
        mainHandler.removeCallbacks(priceTimeout);
        mainHandler.removeCallbacks(connectionCheck);
    }

    public final void handleAction(LoadAction action) {
        if (action == LoadAction.REQUEST_PRICES) {
            final List<Item> updated = new ArrayList<>();
            for (Item item : current()) {
                final boolean owned = item.state == Item.State.PURCHASED || item.state == Item.State.PENDING;
                updated.add(owned ? item : new Item(item.type, Item.State.LOADING, item.product));
            }
            items.setValue(updated);
            mainHandler.removeCallbacks(priceTimeout);
            mainHandler.postDelayed(priceTimeout, PRICES_TIMEOUT_MS);
            // The query is started right after this; a billing service that can't be bound fails
            // at once, which this notices on the next turn of the main loop.
            mainHandler.removeCallbacks(connectionCheck);
            mainHandler.post(connectionCheck);
        }
    }

    public final void checkConnection() {
        final PurchaseUpdateHandler.BillingClientWrapper wrapper = ((PurchaseManager) billingManager).billingClient.billingClient;
        if (!wrapper.connected && wrapper.client instanceof BillingClientImpl
                && ((BillingClientImpl) wrapper.client).clientState == 0) {
            failLoading(isNetworkDown() ? DeviceInfo.Callback.Status.NETWORK_DOWN : DeviceInfo.Callback.Status.OTHER);
        }
    }

    public final boolean isNetworkDown() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo == null || !networkInfo.isConnected();
    }

    /**
     * The answer to the price query, on the main thread: the loaded products, or how it failed.
     */
    @Override
    public void onResult(DeviceInfo.Callback.Status status, List list) {
        if (status != DeviceInfo.Callback.Status.OK) {
            failLoading(status);
            return;
        }
        mainHandler.removeCallbacks(priceTimeout);
        mainHandler.removeCallbacks(connectionCheck);
        final List<Item> updated = new ArrayList<>();
        for (Item item : current()) {
            Product product = item.product;
            for (Object loaded : list) {
                if (loaded instanceof Product && ((Product) loaded).getType() == item.type) {
                    product = (Product) loaded;
                }
            }
            if (item.state == Item.State.PURCHASED || item.state == Item.State.PENDING) {
                updated.add(new Item(item.type, item.state, product));
            } else {
                updated.add(new Item(item.type, product != null ? Item.State.NOT_PURCHASED : Item.State.FAILED_TO_LOAD, product));
            }
        }
        items.setValue(updated);
    }

    /**
     * Items still loading fail, and the screen is told why once.
     */
    public final void failLoading(DeviceInfo.Callback.Status status) {
        mainHandler.removeCallbacks(priceTimeout);
        mainHandler.removeCallbacks(connectionCheck);
        boolean changed = false;
        final List<Item> updated = new ArrayList<>();
        for (Item item : current()) {
            if (item.state == Item.State.LOADING) {
                updated.add(new Item(item.type, Item.State.FAILED_TO_LOAD, item.product));
                changed = true;
            } else {
                updated.add(item);
            }
        }
        if (changed) {
            items.setValue(updated);
            pricesLoadState.setValue(new OnceResult<>(status));
        }
    }

    /**
     * Applies what the store reported owning: purchased, pending, or (unknown) not purchased.
     */
    public final void onPurchaseStates(List<ProductState> states) {
        final List<Item> updated = new ArrayList<>();
        for (Item item : current()) {
            ProductState.State owned = null;
            if (states != null) {
                for (ProductState state : states) {
                    if (state.getType() == item.type) {
                        owned = state.getState();
                    }
                }
            }
            if (owned == ProductState.State.PURCHASED) {
                updated.add(new Item(item.type, Item.State.PURCHASED, item.product));
            } else if (owned == ProductState.State.PENDING) {
                updated.add(new Item(item.type, Item.State.PENDING, item.product));
            } else if (item.state == Item.State.PURCHASED || item.state == Item.State.PENDING) {
                updated.add(new Item(item.type, item.product != null ? Item.State.NOT_PURCHASED : Item.State.FAILED_TO_LOAD, item.product));
            } else {
                updated.add(item);
            }
        }
        items.setValue(updated);
    }

    public final List<Item> current() {
        final List<Item> value = items.getValue();
        return value != null ? value : new ArrayList<>();
    }

    /**
     * Starts buying a product through the store's purchase screen. Without its store details
     * (prices not loaded: no store reachable) nothing can be bought, and the screen says that the
     * prices couldn't be loaded.
     */
    public final void purchase(Activity activity, Product.Type type) {
        Item target = null;
        for (Item item : current()) {
            if (item.type == type) {
                target = item;
            }
        }
        if (target == null || target.state == Item.State.PURCHASED || target.state == Item.State.PENDING) {
            return;
        }
        if (!(target.product instanceof PurchaseManager.SkuItem)) {
            pricesLoadState.setValue(new OnceResult<>(isNetworkDown() ? DeviceInfo.Callback.Status.NETWORK_DOWN : DeviceInfo.Callback.Status.OTHER));
            return;
        }
        final PurchaseUpdateHandler.BillingClientWrapper wrapper = ((PurchaseManager) billingManager).billingClient.billingClient;
        if (!(wrapper.client instanceof BillingClientImpl) || !((BillingClientImpl) wrapper.client).isReady()) {
            pricesLoadState.setValue(new OnceResult<>(DeviceInfo.Callback.Status.OTHER));
            return;
        }
        final BillingClientImpl client = (BillingClientImpl) wrapper.client;
        final BillingIntentCallable buyIntentCall = new BillingIntentCallable(client, ((PurchaseManager.SkuItem) target.product).details, "inapp");
        final Future<?> pending = client.executeAsync(() -> {
            final Bundle result = (Bundle) buyIntentCall.call();
            final PendingIntent buyIntent = result != null ? result.getParcelable("BUY_INTENT") : null;
            mainHandler.post(() -> startPurchaseScreen(activity, buyIntent));
            return null;
        }, PRICES_TIMEOUT_MS, null);
        if (pending == null) {
            pricesLoadState.setValue(new OnceResult<>(DeviceInfo.Callback.Status.OTHER));
        }
    }

    public final void startPurchaseScreen(Activity activity, PendingIntent buyIntent) {
        if (buyIntent == null || AndroidUtils.isActivityUnavailable(activity)) {
            Logger2.logError("The store gave no purchase screen");
            pricesLoadState.setValue(new OnceResult<>(DeviceInfo.Callback.Status.OTHER));
            return;
        }
        try {
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Logger2.logException(e);
        }
    }
}
