/*
 * Adapts an activity to the zzet interface: each zza call reports the stored activity as resumed
 * to the lifecycle callbacks passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzet;

public final class ActivityResumer implements zzet {
    public final Activity activity;

    public ActivityResumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityResumed(this.activity);
    }
}
