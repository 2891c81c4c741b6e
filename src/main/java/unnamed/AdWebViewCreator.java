/*
 * zzf ignores its argument and builds a web view through zzbfq.zza, passing the stored context,
 * request info, ad size and overlay listener. It wraps the view with zzbbb.zzk and registers a
 * ForegroundCallbackAdapter that holds this wrapper on the view's zzaef() object. It then starts
 * loading url and returns the wrapper at once, without waiting for the load.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbbb;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbfq;
import com.google.android.gms.internal.ads.zzbfu;
import com.google.android.gms.internal.ads.zzbgx;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebt;
import com.google.android.gms.internal.ads.zzei;
import com.google.android.gms.internal.ads.zztz;

public final class AdWebViewCreator implements zzear {
    public final Context context;
    public final zzei requestInfo;
    public final zzbar adSize;
    public final com.google.android.gms.ads.internal.zzb overlayListener;
    public final String url;

    public AdWebViewCreator(Context context, zzei requestInfo, zzbar adSize, com.google.android.gms.ads.internal.zzb overlayListener, String url) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.adSize = adSize;
        this.overlayListener = overlayListener;
        this.url = url;
    }

    @Override
    public final zzebt zzf(Object obj) throws zzbfu {
        zzr.zzkw();
        zzbfi webView = zzbfq.zza(this.context, zzbgx.zzafg(), "", false, false, this.requestInfo, null, this.adSize, null, null, this.overlayListener, zztz.zznl(), null, null);
        zzbbb settableFuture = zzbbb.zzk(webView);
        // The adapter is attached before loadUrl, so it is already in place when loading begins.
        webView.zzaef().zza(new ForegroundCallbackAdapter(settableFuture));
        webView.loadUrl(this.url);
        return settableFuture;
    }
}
