/*
 * Stores a zzl overlay for a later zzdma callback: zzp casts its argument to zzp and calls its zza
 * with that overlay, so any other argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.internal.ads.zzdma;

public final class OverlayListenerCall implements zzdma {
    public final zzl overlay;

    public OverlayListenerCall(zzl overlay) {
        this.overlay = overlay;
    }

    @Override // com.google.android.gms.internal.ads.zzdma
    public final void zzp(Object obj) {
        zzl overlay = this.overlay;
        ((zzp) obj).zza(overlay);
    }
}
