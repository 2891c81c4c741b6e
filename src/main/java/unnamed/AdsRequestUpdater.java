/*
 * Holds a key, value, config and name, and writes all four into a zzuh.zzi.zza builder in one
 * chained update when zza is called.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzty;
import com.google.android.gms.internal.ads.zzuh;

public final class AdsRequestUpdater implements zzty {
    public final zzuh.zza.zza_2 key;
    public final String value;
    public final zzuh.zzu config;
    public final String name;

    public AdsRequestUpdater(zzuh.zza.zza_2 key, String value, zzuh.zzu config, String name) {
        this.key = key;
        this.value = value;
        this.config = config;
        this.name = name;
    }

    @Override
    public final void zza(zzuh.zzi.zza builder) {
        zzuh.zza.zza_2 key = this.key;
        String value = this.value;
        zzuh.zzu config = this.config;
        String name = this.name;

        // The builder's zzok() and zzoj() values each go through zzbji() and are passed back
        // through zza, one with the key and one with the value and config, before zzbx receives
        // the name.
        builder.zza(builder.zzok().zzbji().zzb(key)).zza(builder.zzoj().zzbji().zzbv(value).zza(config)).zzbx(name);
    }
}
