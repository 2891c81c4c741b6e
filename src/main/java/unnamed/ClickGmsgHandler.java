/*
 * Handles a click message from an ad web view. It reads the target URL from the "u" parameter and
 * resolves it against the web view with zzahr.zza. When the view's zzadk().zzhmz flag is false, it
 * passes the result straight to zzen. Otherwise it records a zzcso built from the current time,
 * the zzaev().zzbwe string and a kind picked from the view's context. A missing "u" only logs and
 * returns.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzahr;
import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzbex;
import com.google.android.gms.internal.ads.zzbgd;
import com.google.android.gms.internal.ads.zzbgk;
import com.google.android.gms.internal.ads.zzcse;
import com.google.android.gms.internal.ads.zzcsh;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzdup;

import java.util.Map;

public final class ClickGmsgHandler implements zzaig {
    public final zzcsh clickRecorder;
    public final zzdup urlHandler;

    public ClickGmsgHandler(zzdup urlHandler, zzcsh clickRecorder) {
        this.urlHandler = urlHandler;
        this.clickRecorder = clickRecorder;
    }

    @Override // com.google.android.gms.internal.ads.zzaig
    public final void zza(Object obj, Map map) {
        zzdup urlHandler = this.urlHandler;
        zzcsh clickRecorder = this.clickRecorder;
        // The same object is later cast to zzbgk and zzbgd too, so it must implement all three
        // types or a ClassCastException is thrown.
        zzbex webView = (zzbex) obj;
        String url = (String) map.get("u");
        if (url == null) {
            zzbao.zzez("URL missing from click GMSG.");
            return;
        }
        String resolvedUrl = zzahr.zza((zzbgk) webView, url);
        if (!webView.zzadk().zzhmz) {
            urlHandler.zzen(resolvedUrl);
            return;
        }
        long currentTimeMillis = zzr.zzlc().currentTimeMillis();
        String trackingId = ((zzbgd) webView).zzaev().zzbwe;
        zzr.zzkv();
        // The kind is zzgui when zzj.zzbd returns true for the view's context, otherwise zzguh.
        clickRecorder.zza(new zzcso(currentTimeMillis, trackingId, resolvedUrl, zzj.zzbd(((zzbgk) webView).getContext()) ? zzcse.zzgui : zzcse.zzguh));
    }
}
