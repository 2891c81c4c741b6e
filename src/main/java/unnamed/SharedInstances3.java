/*
 * Holds one shared zzckr, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzckr;

public final class SharedInstances3 {
    public static final zzckr INSTANCE = new zzckr();
}
