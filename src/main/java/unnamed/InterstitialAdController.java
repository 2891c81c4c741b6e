package unnamed;

/**
 * The interstitial ad shown from the settings screen: keeps the screen's listener, which its ad
 * callback reads when the ad closes.
 */
public final class InterstitialAdController {
    public SettingsCallbacks.Listener listener;

    /**
     * The callback AdListenerBridge reposts the ad's events to; it belongs to one controller.
     */
    public static final class AdCallback implements Callbacks.Callback {
        public final InterstitialAdController outer;

        public AdCallback(InterstitialAdController outer) {
            this.outer = outer;
        }
    }
}
