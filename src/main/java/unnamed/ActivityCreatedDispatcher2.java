/*
 * Captures an activity and its saved-state Bundle so that zza can replay onActivityCreated with
 * both on whatever lifecycle callbacks object it is given.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzet;

public final class ActivityCreatedDispatcher2 implements zzet {
    public final Activity activity;
    public final Bundle savedState;

    public ActivityCreatedDispatcher2(final Activity activity, final Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityCreated(activity, savedState);
    }
}
