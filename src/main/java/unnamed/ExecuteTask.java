package unnamed;

public final class ExecuteTask implements Runnable {
    public final FileDatabase database;

    @Override
    public final void run() {
        // Executes the statement from unboundStatement without binding any arguments first.
        database.unboundStatement.acquire().execute();
    }

    public ExecuteTask(FileDatabase database) {
        this.database = database;
    }
}
