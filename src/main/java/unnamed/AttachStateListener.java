/*
 * Reacts only to a view being attached: it passes the owner, the attached view, the callback and
 * the constant 10 to a static helper on the owner's type, and ignores detaching.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzaxo;
import com.google.android.gms.internal.ads.zzbfh;

public final class AttachStateListener
    implements View.OnAttachStateChangeListener {
  public final zzbfh owner;
  public final zzaxo callback;

  public AttachStateListener(zzbfh owner, zzaxo callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onViewAttachedToWindow(View view) {
    zzbfh.zza(owner, view, callback, 10);
  }

  @Override
  public final void onViewDetachedFromWindow(View view) {}
}
