package unnamed;

/**
 * Posted to the main thread by CacheSource.startServiceIfNeeded: starts the upload service.
 */
public final class StartServiceTask implements Runnable {
    public final CacheSource exportQueue;

    public StartServiceTask(CacheSource exportQueue) {
        this.exportQueue = exportQueue;
    }

    @Override
    public final void run() {
        ServiceUtils.startExportService(exportQueue.context);
    }
}
