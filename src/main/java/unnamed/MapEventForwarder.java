/*
 * Adapts zzaig events by dropping the event's own source and re-delivering the map to the wrapped
 * listener, with the target fixed at construction as the source.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzakx;
import com.google.android.gms.internal.ads.zzamc;
import com.google.android.gms.internal.ads.zzbfi;

import java.util.Map;

public final class MapEventForwarder implements zzaig {
    public final zzakx target;
    public final zzaig<? super zzamc> listener;

    public MapEventForwarder(zzakx target, zzaig listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override // com.google.android.gms.internal.ads.zzaig
    public final void zza(Object obj, Map map) {
        zzbfi source = (zzbfi) obj;
        this.listener.zza(this.target, map);
    }
}
