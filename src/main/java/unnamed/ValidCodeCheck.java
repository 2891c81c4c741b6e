/*
 * Accepts an int code exactly when zzur.zzcg returns non-null for it; INSTANCE is the shared
 * instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzur;

public final class ValidCodeCheck implements zzenh {

    public static final zzenh INSTANCE = new ValidCodeCheck();

    @Override
    public final boolean zzi(int code) {
        return zzur.zzcg(code) != null;
    }
}
