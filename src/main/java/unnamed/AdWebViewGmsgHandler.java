/*
 * Forwards each GMSG Uri to whatever client the web view's zzaef returns at the moment of the
 * call.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbgh;
import com.google.android.gms.internal.ads.zzbgu;

public final class AdWebViewGmsgHandler implements zzbgh {
    public final zzbfi webView;

    @Override
    public final void zzj(Uri uri) {
        zzbfi view = this.webView;
        zzbgu client = view.zzaef();
        // With no client, the Uri is only logged through zzbao.zzex and then dropped, not kept for
        // later.
        if (client == null) {
            zzbao.zzex("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
        } else {
            client.zzj(uri);
        }
    }

    public AdWebViewGmsgHandler(zzbfi webView) {
        this.webView = webView;
    }
}
