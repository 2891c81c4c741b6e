/*
 * Captures an activity and its saved state when constructed, then replays them as an
 * onActivityCreated call to whichever lifecycle callbacks object zza receives.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzri;

/**
 * Passes the stored activity and bundle to
 * Application.ActivityLifecycleCallbacks's onActivityCreated.
 */
public final class ActivityCreatedDispatcher implements zzri {
  public final Activity activity;
  public final Bundle savedInstanceState;

  public ActivityCreatedDispatcher(Activity activity, Bundle savedInstanceState) {
    this.activity = activity;
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public final void zza(Application.ActivityLifecycleCallbacks lifecycleCallbacks) {
    // The same stored pair is passed on every call, so one instance can notify several callbacks
    // objects.
    lifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
  }
}
