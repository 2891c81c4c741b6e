package unnamed;

/**
 * The entitlement checks callers make on a {@link DeviceInfo}. {@link PurchaseManager}
 * implements them.
 */
public interface DeviceInfoImpl extends DeviceInfo {
    /**
     * True when the full version is unlocked.
     */
    boolean isPro();

    /**
     * True when the full version, cloud export or ad removal is unlocked.
     */
    boolean hasAnyAccess();

    /**
     * Rebuilds the cached state from storage once it is more than a day old.
     */
    void expireStaleState();

    /**
     * Brings the state up to date before a check; see {@link #expireStaleState()}.
     */
    default void refresh() {
        expireStaleState();
    }
}
