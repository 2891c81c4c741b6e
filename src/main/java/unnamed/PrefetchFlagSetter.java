/*
 * A single shared, stateless instance sets sdk_prefetch to true in the Bundle it is given; an
 * argument that is not a Bundle throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzdhb;

public final class PrefetchFlagSetter implements zzdhb {
    public static final zzdhb INSTANCE = new PrefetchFlagSetter();

    @Override
    public final void zzr(Object obj) {
        ((Bundle) obj).putBoolean("sdk_prefetch", true);
    }
}
