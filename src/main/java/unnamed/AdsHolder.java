/*
 * Holds one shared zzbkh instance, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbkh;

public final class AdsHolder {
  public static final zzbkh instance = new zzbkh();
}
