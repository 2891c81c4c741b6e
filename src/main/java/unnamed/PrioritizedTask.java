/*
 * Wraps a Callable or a Runnable through zzm.zza().zza in a FutureTask that can be ordered against
 * other tasks. Each constructor takes the next value of the shared zzfr.zzg() counter as its
 * index, so a task created earlier gets a smaller index. compareTo puts a task with isBackground
 * true before one with false, and otherwise orders by index. setException logs the task name with
 * the throwable before failing the future.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzm;
import com.google.android.gms.measurement.internal.zzfr;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask<V> extends FutureTask<V> implements Comparable {
    public final long index;
    public final zzfr appMeasurement;
    public final String taskName;
    public final boolean isBackground;

    public PrioritizedTask(zzfr appMeasurement, Callable callable, boolean isBackground, String name) {
        super(zzm.zza().zza(callable));
        this.appMeasurement = appMeasurement;
        Preconditions.checkNotNull(name);
        index = zzfr.zzg().getAndIncrement();
        taskName = name;
        this.isBackground = isBackground;
        // Reaching Long.MAX_VALUE is only logged; the task is still built with that index.
        if (index == Long.MAX_VALUE) {
            appMeasurement.zzq().zze().zza("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object obj) {
        final PrioritizedTask prioritizedTask = (PrioritizedTask) obj;
        if (isBackground != prioritizedTask.isBackground) {
            // For example, with background task A and foreground task B, A.compareTo(B) returns -1
            // and B.compareTo(A) returns 1, so A sorts first.
            return !isBackground ? 1 : -1;
        } else if (index < prioritizedTask.index) {
            return -1;
        } else {
            if (index > prioritizedTask.index) {
                return 1;
            }
            appMeasurement.zzq().zzf().zza("Two tasks share the same index. index", Long.valueOf(index));
            return 0;
        }
    }

    @Override
    public final void setException(Throwable th) {
        appMeasurement.zzq().zze().zza(taskName, th);
        super.setException(th);
    }


    public PrioritizedTask(zzfr appMeasurement, Runnable runnable, boolean isBackground, String name) {
        // The Runnable form completes with the given null as its result.
        super(zzm.zza().zza(runnable), null);
        this.appMeasurement = appMeasurement;
        Preconditions.checkNotNull(name);
        index = zzfr.zzg().getAndIncrement();
        taskName = name;
        this.isBackground = isBackground;
        if (index == Long.MAX_VALUE) {
            appMeasurement.zzq().zze().zza("Tasks index overflow");
        }
    }
}
