/*
 * When run, passes the event name surfaceDestroyed and an empty argument array to the static
 * zzbcb.zza for the held adWebView.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbcb;

public final class SurfaceDestroyedRunnable implements Runnable {
    public final zzbcb adWebView;

    public SurfaceDestroyedRunnable(zzbcb adWebView) {
        this.adWebView = adWebView;
    }

    @Override
    public final void run() {
        zzbcb.zza(adWebView, "surfaceDestroyed", new String[0]);
    }
}
