package unnamed;

import java.util.Objects;

/**
 * Posted by AdListenerBridge when the interstitial ad has loaded.
 */
public final class InterstitialLoadedRunnable implements Runnable {
    public final Callbacks.Callback listener;

    public InterstitialLoadedRunnable(Callbacks.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(listener);
        Logger2.logDebug("Interstitial ad loaded.");
    }
}
