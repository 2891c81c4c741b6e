/*
 * Adapter whose zzp callback casts each incoming object to zzdkd and calls its zzb with the zzvv
 * payload captured at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdkd;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzvv;

public final class VvConsumer implements zzdma {
    public final zzvv payload;

    @Override
    public final void zzp(Object object) {
        ((zzdkd) object).zzb(payload);
    }

    public VvConsumer(zzvv zzvv) {
        this.payload = zzvv;
    }
}
