/*
 * Applies source.zzhnt.zzeuy.zzbwe through zzbt inside zzok().zzno(), rebuilding both levels
 * through zzbji. The rebuilt zzok() value is then set back on the builder with zza.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpi;
import com.google.android.gms.internal.ads.zzty;
import com.google.android.gms.internal.ads.zzuh;

public final class TokenSetter implements zzty {
    public final zzdpi source;

    @Override
    public final void zza(zzuh.zzi.zza builder) {
        zzdpi source = this.source;
        builder.zza(builder.zzok().zzbji().zza(builder.zzok().zzno().zzbji().zzbt(source.zzhnt.zzeuy.zzbwe)));
    }

    public TokenSetter(zzdpi source) {
        this.source = source;
    }
}
