/*
 * A shared, stateless listener that logs the routed and preferred audio devices on each routing
 * change.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeLogger implements AudioRouting.OnRoutingChangedListener {
    public static final RoutingChangeLogger INSTANCE;

    static {
        INSTANCE = new RoutingChangeLogger();
    }

    @Override
    public final void onRoutingChanged(final AudioRouting audioRouting) {
        try {
            Logger2.logInfo("onRoutingChanged: routed device: " + AndroidUtils.describeDevice(audioRouting.getRoutedDevice()) + ", preferred device: " + AndroidUtils.describeDevice(audioRouting.getPreferredDevice()));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
