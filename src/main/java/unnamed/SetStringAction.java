/*
 * Action that casts its target to zzbyw and hands it the stored string through zzfu; any other
 * target type fails the cast.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzbyw;

public final class SetStringAction implements zzbxs {
    public final String value;

    public SetStringAction(String value) {
        this.value = value;
    }

    @Override
    public final void zzo(Object object) {
        ((zzbyw) object).zzfu(this.value);
    }
}
