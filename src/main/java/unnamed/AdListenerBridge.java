/*
 * Forwards ad lifecycle events from an AdListener to a callback by posting a separate runnable for
 * close, load failure and load success onto the holder's handler, so the callback runs on that
 * handler's thread rather than the thread that raised the event.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

public class AdListenerBridge
    extends AdListener {
  public final AdHandlerHost.HandlerHolder handlerHolder;
  public final Callbacks.Callback callback;

  public AdListenerBridge(AdHandlerHost.HandlerHolder handlerHolder, Callbacks.Callback callback) {
    super();
    this.handlerHolder = handlerHolder;
    this.callback = callback;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();

    // Throws NullPointerException here, before anything is posted, when no callback was supplied.
    Objects.requireNonNull(callback);
    handlerHolder.handler.post(new InterstitialClosedRunnable(callback));
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);

    Objects.requireNonNull(callback);
    handlerHolder.handler.post(new InterstitialFailureRunnable(callback));
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();

    Objects.requireNonNull(callback);
    handlerHolder.handler.post(new InterstitialLoadedRunnable(callback));
  }
}
