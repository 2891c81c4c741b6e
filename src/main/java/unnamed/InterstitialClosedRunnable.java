/*
 * When run, logs that an interstitial ad closed and finishes the SettingsActivity reached through
 * the callback's outer listener.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.SettingsActivity;

import java.util.Objects;

public final class InterstitialClosedRunnable implements Runnable {
  public final Callbacks.Callback adListener;

  @Override
  public final void run() {
    InterstitialAdController.AdCallback callback = (InterstitialAdController.AdCallback) adListener;
    // A null adListener passes the cast but throws here, before anything is logged.
    Objects.requireNonNull(callback);
    Logger2.logDebug("Interstitial ad closed.");
    // Requires callback.outer.listener to be a SettingsActivityListener.
    SettingsActivity activity = ((SettingsActivityListener) callback.outer.listener).activity;
    activity.finish();
  }

  public InterstitialClosedRunnable(Callbacks.Callback callback) {
    adListener = callback;
  }
}
