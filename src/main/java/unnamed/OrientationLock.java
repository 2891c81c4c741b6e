package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Applies the screen orientation lock setting to an activity.
 */
public final class OrientationLock {
    public final Activity activity;

    public OrientationLock(Activity activity) {
        this.activity = activity;
    }

    /**
     * The values of the orientation lock setting; AUTO means no lock.
     */
    public enum Orientation {
        AUTO,
        PORTRAIT,
        LANDSCAPE,
        REVERSE_PORTRAIT,
    }

    /**
     * Requests the orientation for the activity. AUTO hands the choice back to the system.
     */
    public void applyOrientation(Orientation orientation) {
        final int requested;
        switch (orientation) {
            case PORTRAIT:
                requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case LANDSCAPE:
                requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case REVERSE_PORTRAIT:
                requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case AUTO:
            default:
                requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                break;
        }
        if (activity.getRequestedOrientation() != requested) {
            activity.setRequestedOrientation(requested);
        }
    }
}
