/*
 * Returns its argument unchanged after a cast to zzdmf, so any other type fails with
 * ClassCastException; CAST is one shared instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdmf;
import com.google.android.gms.internal.ads.zzdxw;

public final class IdentityCast implements zzdxw {
    public static final zzdxw CAST = new IdentityCast();

    @Override
    public final Object apply(Object obj) {
        return (zzdmf) obj;
    }
}
