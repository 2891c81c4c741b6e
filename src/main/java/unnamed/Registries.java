/*
 * Holds one zzbkb, created when the class initializes and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbkb;

public final class Registries {
    public static final zzbkb DEFAULT_REGISTRY;

    static {
        DEFAULT_REGISTRY = new zzbkb();
    }
}
