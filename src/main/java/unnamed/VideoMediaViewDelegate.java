/*
 * Ad media-view callback bound to one zzcho: zztp passes "_videoMediaView" to the object zzcho.zza
 * returns for it, if that object is non-null. Touch events are ignored, and zztq returns null.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzcho;

import org.json.JSONObject;

public final class VideoMediaViewDelegate implements zzaeg {
  public final zzcho ad;

  public VideoMediaViewDelegate(zzcho ad) {
    this.ad = ad;
  }

  @Override
  public final void zztp() {
    // zzcho.zza(ad) is called twice, once for the null check and once for the call.
    if (zzcho.zza(ad) != null) {
      zzcho.zza(ad).zzfx("_videoMediaView");
    }
  }

  @Override
  public final void zzc(MotionEvent event) {}

  @Override
  public final JSONObject zztq() {
    return null;
  }
}
