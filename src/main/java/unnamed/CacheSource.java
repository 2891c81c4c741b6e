/*
 * Manages the auto-export queue: it accepts new recordings for export, lists pending cloud renames
 * from the file database, and decides when to start the upload service. Work that may block runs
 * on a thread pool, while the service start is posted to the main thread. Database access is
 * guarded by synchronizing on the FileDatabase instance, and the pending destination and the
 * upload tracker each use their own monitor. startServiceIfNeeded reads both queues, partly
 * through getPendingRecords. getQueueStatus combines the running upload, the pending destination
 * and the stored state into one status.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brinevan.easyvoicerecorder.service.AutoExportUploadService;
import com.brinevan.easyvoicerecorder.service.ConnectivityJobService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CacheSource implements ExportQueue {
    public final Context context;
    public final AppPreferences settings;
    public final UploadTracker uploadTracker;
    public final Handler mainHandler;
    /**
     * Holds at most one destination awaiting handling; handlePendingResult reads and clears it and
     * getQueueStatus only reads it, both under its monitor.
     */
    public final ExportDestinationHolder pendingAction;
    public final Executor executor;
    public final FileDatabase database;
    public final RemoteFileProviderRegistry remoteFiles;

    public CacheSource(
            Context context,
            AppPreferences settings,
            FileDatabase database,
            RemoteFileProviderRegistry remoteFiles) {
        this.context = context;
        this.settings = settings;
        this.database = database;
        this.remoteFiles = remoteFiles;
        // Tasks from enqueueExport, handlePendingResult and triggerExport all run on this
        // executor, off the calling thread.
        this.executor = ThreadPools.newUnboundedPool();
        // Bound to the main looper, so StartServiceTask runs on the main thread whichever thread
        // called startServiceIfNeeded.
        mainHandler = new Handler(Looper.getMainLooper());
        uploadTracker = new UploadTracker();
        pendingAction = new ExportDestinationHolder();
    }

    @Override
    public void enqueueExport(Uri uri) {
        // Both settings must hold; otherwise the call does nothing and logs nothing.
        if (settings.shouldAutoUploadToCloud() && settings.hasAutoExportDestination()) {
            StringHelper.logUriWithSuffix("Enqueuing ", uri, " for export");
            executor.execute(new UriNotifyTask(this, uri));
        }
    }

    @Override
    public List<QueueEntry> getPendingRecords() {
        // Orphaned cloud rename rows are deleted only when no upload is current; while one runs,
        // this cleanup is skipped.
        if (AutoExportUploadService.getCurrentUpload() == null) {
            // No upload is running.
            synchronized (database) {
                FileDatabase.runStatement(database.deleteCloudRenameOrphansStatement);
            }
        }

        final ArrayList<FileDatabase.TransferRecord> records;
        // The query fills records inside the lock; resolving each parent URI below happens after
        // the lock is released.
        synchronized (database) {
            records = new ArrayList<>();
            FileDatabase.runSafely(new RenameRequestQuery(database, records));
        }

        final List<QueueEntry> entries = new ArrayList<>(records.size());
        for (FileDatabase.TransferRecord record : records) {
            // Yields one entry per record whose destination parent resolves, so an empty query
            // gives an empty list.
            try {
                final CloudFile file = remoteFiles.resolve(record.destinationParentUri);
                entries.add(new QueueEntry(record, record.destinationFileUri, file));
            } catch (Exception e) {
                Logger.logInfo("Could not load remote file for remote uri " + record.destinationParentUri
                        + ", will remove cloud rename request for file " + record.destinationFileUri);
                synchronized (database) {
                    FileDatabase.runSafely(new RemoveRecordTask(database, record));
                }
            }
        }

        return entries;
    }

    @Override
    public void startTransientUpload(Uri uri, Uri remoteUri) {
        synchronized (database) {
            // Sets the stored export state for uri to 4 with the remote URI, then records uri in
            // the upload tracker under that tracker's own lock.
            database.updateExportState(uri, 4, remoteUri);
        }

        synchronized (uploadTracker) {
            uploadTracker.entries.add(new UploadTracker.Entry(uri));
        }
    }

    @Override
    public void removeRecord(QueueEntry entry) {
        final FileDatabase.TransferRecord record = entry.record;
        synchronized (database) {
            FileDatabase.runSafely(new RemoveRecordTask(database, record));
        }
    }

    @Override
    public void handlePendingResult(Activity activity) {
        final ExportDestinationHolder.Destination pending;
        // Reading and clearing under one lock means a pending destination is taken by only one
        // caller.
        synchronized (pendingAction) {
            pending = pendingAction.current;
            pendingAction.current = null;
        }

        final boolean shouldFinishActivity;
        // Only a persistable destination is launched and sets the finish flag; a null or
        // non-persistable one is dropped, since current is already cleared.
        if (pending != null && pending.isPersistable()) {
            pending.launch(activity);
            shouldFinishActivity = true;
        } else {
            shouldFinishActivity = false;
        }

        // The follow-up always runs on the executor, receiving whether a destination was launched.
        executor.execute(new DeferredPostRunnable(this, shouldFinishActivity));
    }

    @Override
    public void triggerExport() {
        executor.execute(new StartExportTask(this));
    }

    public final void startServiceIfNeeded() {
        // Without a destination the export service is stopped and nothing is scheduled.
        if (settings.getFirstAutoExportDestination() == null) {
            Logger.logError("startServiceIfNeeded called, but no auto export destination is configured.");
            ServiceUtils.stopExportService(context);
            return;
        }

        // The service is kept only if either list is non-empty; calling getPendingRecords here can
        // also delete rows as a side effect.
        final List<Uri> pendingExports = database.getAllUris();
        final List<QueueEntry> pendingRenames = getPendingRecords();
        if (pendingExports.isEmpty() && pendingRenames.isEmpty()) {
            Logger.logInfo("No files enqueued for export or rename.");
            ServiceUtils.stopExportService(context);
            return;
        }

        // JobScheduler.getPendingJob exists from API 24; older versions enable a connectivity
        // receiver instead.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Logger.logInfo("Enabling connectivity checks");
                final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // Job id 0 is scheduled only when none is pending, so repeated calls do not
                // schedule it again.
                if (jobScheduler.getPendingJob(0) == null) {
                    // The job needs any network, persists across reboots and waits at least 1000
                    // ms.
                    jobScheduler.schedule(new JobInfo.Builder(0, new ComponentName(context, ConnectivityJobService.class))
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).setMinimumLatency(1000L).build());
                    Logger.logInfo("Scheduling connectivity job");
                }
            } catch (Exception e) {
                // A scheduling failure is only logged, and the method goes on to the connectivity
                // checks.
                Logger.logException(e);
            }
        } else {
            ServiceUtils.enableConnectivityReceiver(context, 1);
        }

        // The job or receiver is set up before these checks, so it is in place even when the
        // method returns early here for lack of Wi-Fi or network.
        if (settings.shouldUploadOnlyOverWifi() &&
                !AppUtils.isWifiConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Logger.logInfo("We don't have connectivity to wifi.");
            return;
        }

        if (!AppUtils.isNetworkConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Logger.logInfo("We don't have connectivity to the network.");
            return;
        }

        // Reached only with a destination, pending work and a usable connection.
        mainHandler.post(new StartServiceTask(this));
    }

    public final ExportQueue.QueueStatus getQueueStatus(Uri uri, QueueItem queueItem) {
        // The upload now in progress takes precedence over any stored state.
        if (uri.equals(AutoExportUploadService.getCurrentUpload())) {
            return QueueStatus.TRANSIENT_UPLOADING;
        }

        final ExportDestinationHolder.Destination pendingDestination;
        synchronized (pendingAction) {
            pendingDestination = pendingAction.current;
        }

        // A uri matching the pending destination reports as failed even if its stored state is
        // queued.
        if (pendingDestination != null && pendingDestination.uri.equals(uri)) {
            return QueueStatus.TRANSIENT_FAILED;
        }

        // Ordinal 1 gives QUEUED, ordinal 2 gives UPLOADED, and ordinal 0 or any ordinal above 2
        // gives NOT_QUEUED.
        switch (queueItem.getState().ordinal()) {
            case 1:
                return QueueStatus.QUEUED;
            case 2:
                return QueueStatus.UPLOADED;
            default:
                return QueueStatus.NOT_QUEUED;
        }
    }

    /**
     * Something that has a queued state.
     */
    public interface QueueItem {
        FileDatabase.QueueState getState();
    }
}
