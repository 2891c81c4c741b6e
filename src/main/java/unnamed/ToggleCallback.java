/*
 * Forwards a boolean to the target: true calls zzta.zzb(target) and false calls zzta.zza(target),
 * so each event triggers exactly one of the two.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzrr;
import com.google.android.gms.internal.ads.zzta;

public final class ToggleCallback implements zzrr {
    public final zzta target;

    @Override
    public final void zzq(boolean z) {
        if (z) {
            zzta.zzb(target);
        } else {
            zzta.zza(target);
        }
    }

    public ToggleCallback(zzta target) {
        this.target = target;
    }
}
