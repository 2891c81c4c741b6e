/*
 * Runs two steps on the overlay's zzesx object: it calls zzaeo, then fetches a zze listener and
 * calls zzwi on it only when one is present.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zze;
import com.google.android.gms.internal.ads.zzbfh;

public final class OverlayCloseRunnable implements Runnable {
    public final zzbfh adOverlay;

    public OverlayCloseRunnable(zzbfh adOverlay) {
        this.adOverlay = adOverlay;
    }

    @Override
    public final void run() {
        zzbfh adOverlay = this.adOverlay;
        adOverlay.zzesx.zzaeo();
        zze listener = adOverlay.zzesx.zzaeb();
        if (listener != null) {
            listener.zzwi();
        }
    }
}
