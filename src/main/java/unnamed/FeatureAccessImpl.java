package unnamed;

/**
 * The three feature flags the main activity watches, read from the entitlement checks. A change
 * in any of them makes the activity relaunch. {@link PurchaseManager} implements it.
 */
public interface FeatureAccessImpl extends FeatureAccess, DeviceInfoImpl {
    /**
     * True while cloud auto export is unlocked (or the full version is).
     */
    boolean isTrialActive();

    /**
     * True when the full version is unlocked.
     */
    default boolean isProUnlocked() {
        return isPro();
    }

    /**
     * True when cloud auto export is available.
     */
    default boolean isCloudAvailable() {
        return isTrialActive();
    }

    /**
     * True when any paid feature is unlocked, ad removal included.
     */
    default boolean hasExtraFeatures() {
        return hasAnyAccess();
    }
}
