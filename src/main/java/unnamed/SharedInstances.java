/*
 * Holds one static zzqy instance, created when this class is initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzqy;

public final class SharedInstances {
    public static final zzqy shared = new zzqy();
}
