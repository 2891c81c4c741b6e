/*
 * Calls zzabf on the value from zzbbq.zza(adLoader) when that value is not null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbq;

public final class SafeCleanupRunnable implements Runnable {
  public final zzbbq adLoader;
  
  @Override
  public final void run() {
    // zza is called again below, so both calls must return the same object.
    if (zzbbq.zza(adLoader) != null) {
      zzbbq.zza(adLoader).zzabf();
    }
  }
  
  public SafeCleanupRunnable(zzbbq adLoader) {
    this.adLoader = adLoader;
  }
}
