/*
 * Keeps the given scheduler and task executor. The DAO is fetched once from workDatabase.q() at
 * construction, not on each use.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class DatabaseWorker implements WorkUpdater {

    public final Scheduler mScheduler;
    public final TaskExecutor mWorkTaskExecutor;
    public final NullabilityMarker mWorkSpecDao;

    public DatabaseWorker(
            WorkDatabase workDatabase,
            Scheduler scheduler,
            TaskExecutor workTaskExecutor) {
        mScheduler = scheduler;
        mWorkTaskExecutor = workTaskExecutor;
        mWorkSpecDao = workDatabase.q();
    }
}
