/*
 * Handles a map of parameters for a zzbfi object: it registers a callback that passes the map and
 * a view to delegate.zza, then loads the map's overlayHtml as UTF-8 text/html.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzcev;

import java.util.Map;

public final class OverlayHtmlHandler implements zzaig {
    public final zzcev delegate;

    public OverlayHtmlHandler(zzcev delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void zza(Object object, Map map) {
        zzcev delegate = this.delegate;
        zzbfi adWebView = (zzbfi) object;
        adWebView.zzaef().zza(view -> delegate.zza(map, view));
        String overlayHtml = (String) map.get("overlayHtml");
        String baseUrl = (String) map.get("baseUrl");
        // A missing or empty baseUrl loads the HTML with no base URL; otherwise baseUrl is used
        // with no history URL.
        if (TextUtils.isEmpty(baseUrl)) {
            adWebView.loadData(overlayHtml, "text/html", "UTF-8");
        } else {
            adWebView.loadDataWithBaseURL(baseUrl, overlayHtml, "text/html", "UTF-8", null);
        }
    }
}
