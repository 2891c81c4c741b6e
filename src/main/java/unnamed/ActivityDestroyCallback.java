/*
 * Holds one activity and, when invoked with a lifecycle callbacks object, reports that activity to
 * it through onActivityDestroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzri;

public final class ActivityDestroyCallback implements zzri {
  public final Activity activity;

  public ActivityDestroyCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void zza(Application.ActivityLifecycleCallbacks callbacks) {
    callbacks.onActivityDestroyed(activity);
  }
}
