/*
 * Adds to the received builder a zzuh.zzae entry built from a fresh builder, the stored flag and
 * the stored count.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzena;
import com.google.android.gms.internal.ads.zzty;
import com.google.android.gms.internal.ads.zzuh;

public final class NpaConfigUpdater implements zzty {
    public final int count;
    public final boolean enabled;

    public NpaConfigUpdater(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public final void zza(zzuh.zzi.zza zza) {
        boolean enabled = this.enabled;
        int i = this.count;
        zzuh.zzae.zza zza3 = zzuh.zzae.zzqf();
        // The flag is written only when it differs from the fresh builder's current value.
        if (zza3.zzqe() != enabled) {
            zza3.zzy(enabled);
        }
        zza.zza((zzuh.zzae) ((zzena) zza3.zzcy(i).zzbjv()));
    }
}
