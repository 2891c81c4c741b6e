/*
 * Holds one zzbmx, created at class initialization and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbmx;

public final class SharedInstances4 {

    public static final zzbmx sharedHolder = new zzbmx();

}
