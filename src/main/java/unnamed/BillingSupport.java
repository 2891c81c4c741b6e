package unnamed;

/**
 * What this build offers for purchases. This is the Google Play build: purchases go through Play
 * billing (PurchaseUpdateHandler), so its purchase state can be refreshed.
 */
public final class BillingSupport {
    public static final boolean isAvailable = true;

    private BillingSupport() {
    }
}
