/*
 * Stores one boolean. When zzo is called, it casts the target to zzbxn and passes that boolean to
 * zzbk.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbxs;

/** Passes the flag to a {@link zzbxn}. */
public final class FlagConsumer implements zzbxs {

  public final boolean enabled;

  public FlagConsumer(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final void zzo(Object target) {
    zzbxn publisherAdView = (zzbxn) target;
    publisherAdView.zzbk(this.enabled);
  }
}
