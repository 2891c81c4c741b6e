/*
 * Returns value when it is not null, and fallback otherwise, which may itself be null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzacb;

public final class StringFirstNonNullPolicy extends zzacb {
    @Override
    public final String zzf(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
