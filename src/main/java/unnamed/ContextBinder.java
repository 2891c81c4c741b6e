/*
 * Casts whatever it receives to zzbtp and passes the stored context to its zzcg method; any other
 * type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbxs;

public final class ContextBinder implements zzbxs {
  public final Context context;

  public ContextBinder(Context context) {
    this.context = context;
  }

  @Override
  public final void zzo(Object object) {
    ((zzbtp) object).zzcg(context);
  }
}
