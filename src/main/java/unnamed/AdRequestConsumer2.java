/*
 * Holds one zzvh request. Each accept call casts its argument to zzdnb and hands it that request
 * through zzk.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzvh;

/** Adapts {@link zzdnb} to {@link Consumer}. */
public final class AdRequestConsumer2 implements Consumer {
  public final zzvh request;

  public AdRequestConsumer2(zzvh request) {
    this.request = request;
  }

  @Override
  public final void accept(Object prefetcher) {
    ((zzdnb) prefetcher).zzk(this.request);
  }
}
