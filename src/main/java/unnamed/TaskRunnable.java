/*
 * Runnable that gets the cached statement's statement and executes it each time it runs.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final FileDatabase.CachedStatement task;

    public TaskRunnable(FileDatabase.CachedStatement statement) {
        this.task = statement;
    }

    @Override
    public final void run() {
        task.getStatement().execute();
    }
}
