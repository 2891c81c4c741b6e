/*
 * Holds a single zzbzc, created when the class is initialized and shared through a static final
 * field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbzc;

public final class GlobalInstanceHolder {
    public static final zzbzc instance = new zzbzc();
}
