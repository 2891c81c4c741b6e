package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Hosts the handler that the interstitial ad's events are reposted to.
 */
public final class AdHandlerHost {
    /**
     * Holds the main thread's handler, so AdListenerBridge hands each ad event to its callback on
     * the main thread.
     */
    public static final class HandlerHolder {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }
}
