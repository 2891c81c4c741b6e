/*
 * Lets one activity be reported as started to any ActivityLifecycleCallbacks: zza calls
 * onActivityStarted with the stored activity on whichever listener it is given, so one instance
 * can serve many listeners.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzri;

/** Notifies a lifecycle callback that the activity has started. */
public final class ActivityLifecycleStarter implements zzri {
    public final Activity activity;

    public ActivityLifecycleStarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks listener) {
        listener.onActivityStarted(activity);
    }
}
