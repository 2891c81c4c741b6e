/*
 * Hands the stored overlay to whatever listener zzo receives, which must be a zzp or the cast
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.internal.ads.zzbxs;

public final class OverlayDispatcher implements zzbxs {
    public final zzl overlay;

    public OverlayDispatcher(zzl overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void zzo(Object listener) {
        zzl overlay = this.overlay;
        ((zzp) listener).zza(overlay);
    }
}
