/*
 * When run, sends the JSON payload fixed at construction to the web view's zzb under the name
 * AFMA_updateActiveView, unchanged on each run.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfi;

import org.json.JSONObject;

public final class ActiveViewUpdater implements Runnable {
    public final zzbfi webView;
    public final JSONObject payload;

    @Override
    public final void run() {
        this.webView.zzb("AFMA_updateActiveView", this.payload);
    }

    public ActiveViewUpdater(zzbfi webView, JSONObject payload) {
        this.webView = webView;
        this.payload = payload;
    }
}
