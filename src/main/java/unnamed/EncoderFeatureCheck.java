package unnamed;

/**
 * Whether the Pro-only processing while recording is available: the manual gain boost and the
 * noise gate that skips silence. Both follow the purchase state.
 */
public class EncoderFeatureCheck {
    public final DeviceInfo deviceInfo;

    public EncoderFeatureCheck(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public boolean isEnabled() {
        return ((DeviceInfoImpl) deviceInfo).isPro();
    }
}
