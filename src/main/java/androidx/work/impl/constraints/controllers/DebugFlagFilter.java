package androidx.work.impl.constraints.controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class DebugFlagFilter extends ConstraintController<Boolean> {
  public DebugFlagFilter(Context context, TaskExecutor executor) {
    super(Trackers.getInstance(context, executor).getBatteryChargingTracker());
  }

  @Override
  public boolean hasConstraint(WorkSpec config) {
    // Only work that needs the device to be charging is watched.
    return config.constraints.requiresCharging() == true;
  }

  @Override
  public boolean isConstrained(Boolean flag) {
    // Not charging (false) holds the work back. A null flag throws when unboxed.
    return Boolean.valueOf((Boolean) flag) == false;
  }
}
