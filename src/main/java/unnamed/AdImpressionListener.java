/*
 * On each ad impression callback, calls zzads on the object returned by zzaef of the held zzbfi,
 * and skips the call when zzaef returns null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbtq;

public final class AdImpressionListener implements zzbtq {
    public final zzbfi ad;

    public AdImpressionListener(zzbfi ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdImpression() {
        if (this.ad.zzaef() != null) {
            this.ad.zzaef().zzads();
        }
    }
}
