/*
 * Holds one zzbmk instance, created when the class loads, for static access.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbmk;

public final class SharedInstanceHolder2 {
    public static final zzbmk sharedInstance = new zzbmk();
}
