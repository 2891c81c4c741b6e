/*
 * Listener whose two overrides, zzdd and zzuo, have empty bodies, so both calls are ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzake;

public final class NoOpAdListener extends zzake {

  @Override
  public final void zzdd(int i) {
  }

  @Override
  public final void zzuo() {
  }
}
