/*
 * Casts each received object to zzbvm and passes it the stored zzdpi through zzd; an object of any
 * other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzdpi;

public final class PayloadConsumer implements zzbxs {
    public final zzdpi payload;

    public PayloadConsumer(zzdpi payload) {
        this.payload = payload;
    }

    @Override
    public final void zzo(Object it) {
        ((zzbvm) it).zzd(payload);
    }
}
