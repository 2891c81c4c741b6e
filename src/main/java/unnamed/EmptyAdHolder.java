/*
 * Holds one shared zzdpy instance, created once when the class is loaded.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpy;

public final class EmptyAdHolder {
    public static final zzdpy EMPTY = new zzdpy();
}
