/*
 * Hosts a view in a FrameLayout container and swaps between two kinds of inner component. One is
 * an entry from fallbackFactory that reports back through setCallback; the other is an image item
 * from factory. The constructor shows the entry only when the network is connected and
 * webviewCache.db can be opened; otherwise it shows the image item, and a failure while building
 * the entry also falls back to the image item. onResume and onPause register and unregister a
 * connectivity-change receiver through ConnectivityMonitor and forward the call to the current
 * inner component. onDestroy unregisters the receiver and destroys the inner component.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebViewComponent implements ViewComponent, ViewComponent.Callback, ConnectivityMonitor.Listener {
    public final Context context;
    public final ItemFactory factory;
    public final IndexedValueLookup fallbackFactory;
    public final int position;
    public final FrameLayout container;
    /**
     * Holds whichever inner component is current, of either kind; it is null after
     * destroyCurrentView.
     */
    public ViewComponent webView;
    /**
     * True while the image item from factory is shown.
     */
    public boolean usingFallback;
    public final ConnectivityMonitor connectivityMonitor;

    public WebViewComponent(Context context, ItemFactory factory, IndexedValueLookup fallbackFactory, int position) {
        this.context = context;
        this.factory = factory;
        this.fallbackFactory = fallbackFactory;
        this.position = position;
        // Must be created before the check below, which reads its connectivityManager.
        this.connectivityMonitor = new ConnectivityMonitor(context, this);
        container = new FrameLayout(context);
        if (isWebViewCacheUsable()) {
            showWebView();
        } else {
            showFallbackView();
        }
    }

    /**
     * Returns false when offline, when the open call returns null, or when it throws. In the throw
     * case it also tries to delete the database, so a later check can create it fresh. The check
     * only opens and closes the database and never reads it, and it never throws.
     */
    public final boolean isWebViewCacheUsable() {
        if (!AppUtils.isNetworkConnected(connectivityMonitor.connectivityManager)) {
            return false;
        }
        boolean unsafe = false;
        try {
            final SQLiteDatabase sampleDatabase = context.openOrCreateDatabase("webviewCache.db", Context.MODE_PRIVATE, null);
            if (sampleDatabase != null) {
                sampleDatabase.close();
            } else {
                unsafe = true;
            }
        } catch (Throwable throwable) {
            Logger2.logErrorMessageWithThrowable("webviewCache.dbis corrupt; it's not safe to use webviews. We will try removing the database for next time.", throwable);
            unsafe = true;
            try {
                // A false result and an exception from deleteDatabase are both only logged.
                if (!context.deleteDatabase("webviewCache.db")) {
                    Logger2.logError("Could not delete database webviewCache.db");
                }
            } catch (Throwable innerCase) {
                Logger2.logErrorMessageWithThrowable("Could not delete database webviewCache.db", innerCase);
            }
        }
        if (unsafe) {
            return false;
        }
        return true;
    }

    public final void destroyCurrentView() {
        if (webView != null) {
            // onDestroy runs inside try, so a failing component is still removed from the
            // container and its reference cleared.
            try {
                webView.onDestroy();
            } catch (Exception e) {
                Logger2.logException(e);
            }
            container.removeAllViews();
            webView = null;
        }
    }

    public final void showFallbackView() {
        destroyCurrentView();

        FrameLayout.LayoutParams lp;
        // Assumes factory is a DrawableItemFactory; otherwise this throws ClassCastException. The
        // minimum height is set before the view is added, so the container reserves that space.
        container.setMinimumHeight(((DrawableItemFactory) factory).getItemHeight(position));
        webView = ((DrawableItemFactory) factory).createItem(position);
        usingFallback = true;
        // The item's imageView is what goes into the container, not the result of getView.
        final View view = (((DrawableItemFactory.DrawableItemView) webView).imageView);
        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
        container.addView((View) view);
    }

    public final void showWebView() {
        destroyCurrentView();

        FrameLayout.LayoutParams lp;
        // The value from getEntryKind is used as the container's minimum height.
        container.setMinimumHeight(fallbackFactory.getEntryKind(position));
        try {
            // If any step from here throws, showFallbackView runs and first destroys whatever
            // component was partly set up.
            webView = fallbackFactory.getEntry(position);
            // Only this path registers this object as the inner component's callback.
            webView.setCallback(this);
            usingFallback = false;
            final View view = webView.getView();
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            view.setLayoutParams(lp);
            container.addView(view);
        } catch (Exception e) {
            Logger2.logException(e);
            showFallbackView();
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void onDestroy() {
        ConnectivityMonitor monitor = connectivityMonitor;
        // Unregistering only while registered avoids the IllegalArgumentException Android throws
        // for a receiver that isn't registered.
        if (monitor.registered) {
            monitor.context.unregisterReceiver(monitor.receiver);
            monitor.registered = false;
        }
        destroyCurrentView();
    }

    @Override
    public void onPause() {
        ConnectivityMonitor monitor = connectivityMonitor;
        if (monitor.registered) {
            monitor.context.unregisterReceiver(monitor.receiver);
            monitor.registered = false;
        }
        if (webView != null) {
            try {
                webView.onPause();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    @Override
    public void onResume() {
        ConnectivityMonitor monitor = connectivityMonitor;
        Context monitorContext = monitor.context;
        // The flag stops repeated resumes from registering the same receiver twice.
        if (!monitor.registered) {
            monitorContext.registerReceiver(monitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            monitor.registered = true;
        }
        if (webView != null) {
            try {
                webView.onResume();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    @Override
    public void setCallback(Callback callback) {
    }
}
