/*
 * Implements zzkb by returning a new one-element array holding a fresh zzkq instance on each zzgv
 * call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzka;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzkq;

public final class DefaultExtractorsFactory2 implements zzkb {
    @Override // com.google.android.gms.internal.ads.zzkb
    public final zzka[] zzgv() {
        return new zzka[]{new zzkq()};
    }
}
