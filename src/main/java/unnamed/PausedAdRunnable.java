/*
 * Runnable that calls onPaused and then zzabg on the object zzbbq.zza returns for the held ad,
 * doing nothing when that object is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbq;

public final class PausedAdRunnable implements Runnable {
  public final zzbbq adObject;

  public PausedAdRunnable(zzbbq adView) {
      this.adObject = adView;
  }

  @Override
  public final void run() {
      if (zzbbq.zza(this.adObject) != null) {
          zzbbq.zza(this.adObject).onPaused();
          zzbbq.zza(this.adObject).zzabg();
      }
  }
}
