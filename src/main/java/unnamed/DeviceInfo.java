package unnamed;

import java.util.List;

/**
 * The app's purchase and entitlement state, as components receive it. {@link PurchaseManager}
 * implements it; callers cast to the implementation for the checks.
 */
public interface DeviceInfo {
    /**
     * Receives the outcome of loading the store's products.
     */
    interface Callback {
        /**
         * How a load ended.
         */
        enum Status {
            OK,
            NETWORK_DOWN,
            OTHER,
        }

        /**
         * @param status how the load ended
         * @param list   the loaded products; empty unless status is OK
         */
        void onResult(Status status, List list);
    }
}
