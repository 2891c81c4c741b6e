package androidx.work.impl.constraints.controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class ToggleFilter extends ConstraintController<Boolean> {

    public ToggleFilter(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(
                context,
                taskExecutor)
                .getBatteryNotLowTracker());
    }

    @Override
    public boolean isConstrained(Boolean item) {
        // item has to be a non-null Boolean; the unboxing cast throws otherwise. A low battery
        // (false) holds the work back.
        return !(boolean) item;
    }

    @Override
    public boolean hasConstraint(WorkSpec entry) {
        // Only work that needs a battery that is not low is watched.
        return entry.constraints.requiresBatteryNotLow();
    }
}
