/*
 * Holds one shared zzbhw instance, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbhw;

public final class DefaultInstances {
  public static final zzbhw DEFAULT_INSTANCE = new zzbhw();
}
