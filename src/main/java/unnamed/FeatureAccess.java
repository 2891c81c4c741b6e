package unnamed;

/**
 * The entitlement state as the main activity receives it. Its implementation is
 * {@link FeatureAccessImpl}.
 */
public interface FeatureAccess extends DeviceInfo {
}
