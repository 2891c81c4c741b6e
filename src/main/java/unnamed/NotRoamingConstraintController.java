package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Reports on networks for work specs that require a non-roaming network.
 */
public class NotRoamingConstraintController extends TrackerConstraintController {

    public static final String TAG = Logger3.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingConstraintController(Context context, TaskExecutor taskExecutor) {
        super(TrackerProvider.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpecRecord workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkRequirement.NOT_ROAMING;
    }

    @Override
    public boolean isNetworkValid(Object requirements) {
        NetworkConnectionState networkState = (NetworkConnectionState) requirements;
        // Below API 24 roaming cannot be read, so only the connected state counts.
        if (Build.VERSION.SDK_INT < 24) {
            Logger3.get().log(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !networkState.connected;
        }
        return !networkState.connected || !networkState.notRoaming;
    }
}
