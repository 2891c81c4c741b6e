/*
 * Holds a device status tracker together with an activity, as an item click listener that declares
 * no methods of its own.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleHolder implements DrawableItemFactory.ItemClickListener {
    public final DeviceStatusTracker tracker;
    public final Activity activity;

    public ActivityLifecycleHolder(DeviceStatusTracker deviceStatusTracker, Activity activity) {
        this.tracker = deviceStatusTracker;
        this.activity = activity;
    }
}
