/*
 * Holds one static zzbkf instance, created at class initialization and shared by all callers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbkf;

public final class SharedInstances2 {

    public static final zzbkf shared = new zzbkf();

}
