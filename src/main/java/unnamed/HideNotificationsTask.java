package unnamed;

/**
 * Posts every pinned notification again, for example after the lock-screen setting changed, so
 * the new visibility applies. Runs on the pin executor.
 */
public final class HideNotificationsTask implements Runnable {
    public final ExportWorker worker;

    public HideNotificationsTask(ExportWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        worker.reloadNow();
    }
}
