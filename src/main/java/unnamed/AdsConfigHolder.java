/*
 * Holds one zzbhz instance, created at class initialization and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbhz;

public final class AdsConfigHolder {
  public static final zzbhz adsConfig = new zzbhz();
}
