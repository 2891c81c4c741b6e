package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzet;

/**
 * Replays a stop event for the captured activity to whichever lifecycle callback it is given.
 */
public final class ActivityStopCallback implements zzet {

    public final Activity activity;

    public ActivityStopCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks callback) {
        callback.onActivityStopped(activity);
    }
}
