// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: ActivityPausedEvent, with the members they call. No
// ad ever loads.
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzet;

public class ActivityPausedEvent implements zzet {
    public ActivityPausedEvent(Activity activity) {
    }

    public void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
    }
}
