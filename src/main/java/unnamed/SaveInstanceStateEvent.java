/*
 * Replays onActivitySaveInstanceState, with its stored activity and bundle, on whatever callbacks
 * zza receives. ActivityCallbackForwarder creates one for each save-state event and passes it to
 * dispatch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzet;

public final class SaveInstanceStateEvent implements zzet {
    public final Activity activity;
    public final Bundle outState;

    public SaveInstanceStateEvent(Activity activity, Bundle outState) {
        this.activity = activity;
        this.outState = outState;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks callback) {
        callback.onActivitySaveInstanceState(activity, outState);
    }
}
