/*
 * Holds one shared zzdrp instance, created when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrp;

public final class EmptyHolder2 {
    public static final zzdrp sharedInstance = new zzdrp();
}
