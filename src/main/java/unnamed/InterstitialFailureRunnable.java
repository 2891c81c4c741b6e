/*
 * When run, requires the listener to be a non-null InterstitialAdListener, then logs a debug
 * message that the interstitial failed to load.
 */
package unnamed;

import java.util.Objects;

public final class InterstitialFailureRunnable implements Runnable {
    public final Callbacks.Callback listener;

    public InterstitialFailureRunnable(Callbacks.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Objects.requireNonNull((InterstitialAdListener) listener);
        Logger2.logDebug("Interstitial ad failed to load.");
    }
}
