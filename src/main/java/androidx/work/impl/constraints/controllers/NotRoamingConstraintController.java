/*
 * Decides whether work that requires a non-roaming network must wait, using network state from the
 * tracker returned by Trackers.getInstance. hasConstraint picks the work specs this check applies
 * to, and isConstrained returns true, meaning blocked, when the network is disconnected or, from
 * API 24 on, roaming.
 */
package androidx.work.impl.constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Reports on networks for work specs that require a non-roaming network.
 */
public class NotRoamingConstraintController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Only an exact NOT_ROAMING requirement matches; every other network type returns false.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        // Below API 24 roaming cannot be read, so only the connected state counts.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !networkState.isConnected();
        }
        // A connected but roaming network gives false || true, which is true, so the work waits;
        // connected and not roaming gives false.
        return !networkState.isConnected() || !networkState.isNotRoaming();
    }
}
