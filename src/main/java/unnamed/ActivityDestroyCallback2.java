/*
 * Holds one activity, and each zza call passes that activity to the onActivityDestroyed method of
 * the lifecycle callbacks it receives.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzet;

public final class ActivityDestroyCallback2 implements zzet {
    public final Activity activity;

    public ActivityDestroyCallback2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityDestroyed(activity);
    }
}
