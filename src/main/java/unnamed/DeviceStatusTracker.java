/*
 * Derives ad and promo eligibility from RecordingPrefs using DeviceInfo's pro and access flags,
 * and logs three values to analytics once, during construction.
 */
package unnamed;

public class DeviceStatusTracker {

    public final AnalyticsLogger metadata;
    public final RecordingPrefs settings;
    public final DeviceInfo state;

    public boolean isSyncEnabled() {
        // The cast means state must be a DeviceInfoImpl, or a ClassCastException is thrown; the
        // constructor makes the same cast.
        final boolean isPro = ((DeviceInfoImpl) state).isPro();
        return settings.shouldShowAds(isPro) && settings.isPromoEligible(isPro, true);
    }

    public boolean isConfigured() {
        throw null;
    }

    public DeviceStatusTracker(RecordingPrefs settings, DeviceInfo state, AnalyticsLogger metadata) {
        this.settings = settings;
        this.state = state;
        this.metadata = metadata;

        final DeviceInfoImpl info = (DeviceInfoImpl) state;
        final boolean isPro = info.isPro();
        final boolean hasAnyAccess = info.hasAnyAccess();

        metadata.logEvent(Analytics.FIXED_FLAG, "false");

        // Access eligibility passes false as the second argument, while pro eligibility passes
        // true.
        metadata.logEvent(Analytics.ACCESS_ELIGIBILITY, settings.isPromoEligible(hasAnyAccess, false) ? "true" : "false");
        metadata.logEvent(Analytics.PRO_ELIGIBILITY, settings.isPromoEligible(isPro, true) ? "true" : "false");
    }
}
