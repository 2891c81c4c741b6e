package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Tells its listener when the network comes or goes. The owner registers {@link #receiver} for
 * android.net.conn.CONNECTIVITY_CHANGE while it is resumed and keeps {@link #registered} in step.
 */
public final class ConnectivityMonitor {
    public final Context context;
    public final Listener listener;
    public final ConnectivityManager connectivityManager;
    public final BroadcastReceiver receiver;
    public boolean registered;

    public ConnectivityMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityMonitor.this.listener.onConnectivityChanged(ConnectivityMonitor.this);
            }
        };
    }

    public interface Listener {
        /**
         * The network came or went. A {@link WebViewComponent} showing its offline fallback
         * switches to its web view once the network is back and web views are safe to use.
         */
        default void onConnectivityChanged(ConnectivityMonitor monitor) {
            if (this instanceof WebViewComponent) {
                final WebViewComponent component = (WebViewComponent) this;
                if (component.usingFallback && component.isWebViewCacheUsable()) {
                    component.showWebView();
                }
            }
        }
    }
}
