/*
 * Function that ignores its argument and returns whatever source.zzaid() yields each time apply is
 * called.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbly;
import com.google.android.gms.internal.ads.zzdxw;

public final class AdIdSupplier implements zzdxw {
    public final zzbly source;

    public AdIdSupplier(zzbly source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        return this.source.zzaid();
    }
}
