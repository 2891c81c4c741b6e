/*
 * Writes a list of pending records to the worker's file database in one transaction, then checks
 * for stickied files. It posts an ExportCompletion with the list and that result to the worker's
 * handler.
 */
package unnamed;

import java.util.List;

public final class CollectRecordsTask implements Runnable {
    public final ExportWorker exporter;
    public final List pending;

    @Override
    public final void run() {
        ExportWorker worker = this.exporter;
        List pending = this.pending;
        FileDatabase fileDatabase = worker.database;
        synchronized (fileDatabase) {
            Runnable writeTask = new RecordWriteTask(fileDatabase, pending);
            synchronized (fileDatabase) {
                FileDatabase.runSafely(() -> fileDatabase.runInTransaction(writeTask));
            }
        }
        // Read after the transaction has run, and outside the database lock, before the completion
        // is posted.
        boolean hasStickiedFiles = worker.database.hasStickiedFiles();
        worker.handler.post(new ExportCompletion(worker, pending, hasStickiedFiles));
    }

    public CollectRecordsTask(ExportWorker worker, List list) {
        this.exporter = worker;
        this.pending = list;
    }
}
