/*
 * Adapts a wrapped listener to a library callback interface: zzce and zzcf do nothing, while zzcg
 * forwards to the listener's zzanm, ignoring the context.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzcab;

public final class AdsListenerAdapter
  implements zzbtp {
  public final zzcab listener;

  public AdsListenerAdapter(zzcab listener) {
    this.listener = listener;
  }

  @Override public final void zzce(Context context) { }

  @Override public final void zzcf(Context context) { }

  @Override public final void zzcg(Context context) {
    listener.zzanm();
  }
}
