/*
 * Stores three values at construction. Each time accept runs, it casts the received object to
 * zzdnb and passes those values to its zzb method; an object of any other type fails with
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzavd;
import com.google.android.gms.internal.ads.zzdnb;

public final class AdDispatcher implements Consumer {
    public final zzavd payload;
    public final String first;
    public final String second;

    public AdDispatcher(zzavd payload, String first, String second) {
        this.payload = payload;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        ((zzdnb) obj).zzb(this.payload, this.first, this.second);
    }
}
