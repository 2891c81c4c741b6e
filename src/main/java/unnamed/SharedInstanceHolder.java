/*
 * Holds one shared zzcci instance, created when this class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcci;

public final class SharedInstanceHolder {
  public static final zzcci instance = new zzcci();
}
