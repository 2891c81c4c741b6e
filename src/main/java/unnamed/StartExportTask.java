package unnamed;

/**
 * Runs on CacheSource's executor: starts the upload service when something is queued and the
 * network allows it, or schedules a connectivity check otherwise.
 */
public final class StartExportTask implements Runnable {
    public final CacheSource exportQueue;

    public StartExportTask(CacheSource exportQueue) {
        this.exportQueue = exportQueue;
    }

    @Override
    public final void run() {
        exportQueue.startServiceIfNeeded();
    }
}
