/*
 * Adapter whose zzo callback casts each incoming object to zzaiw and calls its zza with the zzavy
 * payload captured at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaiw;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzbxs;

public final class AifConsumer implements zzbxs {
    public final zzavy payload;

    @Override
    public final void zzo(Object object) {
        ((zzaiw) object).zza(payload);
    }

    public AifConsumer(zzavy zzavy) {
        this.payload = zzavy;
    }
}
