/*
 * Holds one zzvh value; zzo casts the received object to zzbtm and hands it that value through
 * zzk.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbtm;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzvh;

public final class AdRequestConsumer implements zzbxs {
    public final zzvh adRequest;

    public AdRequestConsumer(zzvh adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public final void zzo(Object obj) {
        ((zzbtm) obj).zzk(this.adRequest);
    }
}
