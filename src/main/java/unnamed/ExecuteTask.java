/*
 * Runnable that, when run, executes the statement that the given FileDatabase's
 * clearShareActivitiesStatement holds at that moment.
 */
package unnamed;

public final class ExecuteTask implements Runnable {
    public final FileDatabase database;

    @Override
    public final void run() {
        // Runs clearShareActivitiesStatement without binding any arguments first.
        database.clearShareActivitiesStatement.getStatement().execute();
    }

    public ExecuteTask(FileDatabase database) {
        this.database = database;
    }
}
