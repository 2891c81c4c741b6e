package unnamed;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.brinevan.easyvoicerecorder.receiver.ConnectivityReceiver;
import com.brinevan.easyvoicerecorder.service.AutoExportUploadService;

/**
 * Starts and stops the auto export upload service and the connectivity checks that restart it.
 */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    /**
     * Starts AutoExportUploadService in the foreground; it shows its progress notification at once.
     */
    public static void startExportService(Context context) {
        Logger2.logInfo("Starting auto export service");
        ContextCompat.startForegroundService(context, new Intent(context, AutoExportUploadService.class));
    }

    /**
     * Stops the upload service and the connectivity checks: the JobScheduler job 0 on API 24 and
     * up, the manifest ConnectivityReceiver below.
     */
    public static void stopExportService(Context context) {
        context.stopService(new Intent(context, AutoExportUploadService.class));
        if (Build.VERSION.SDK_INT >= 24) {
            final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null && jobScheduler.getPendingJob(0) != null) {
                Logger2.logInfo("Cancelling connectivity job");
                jobScheduler.cancel(0);
            }
        } else {
            enableConnectivityReceiver(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }

    /**
     * Sets the enabled state of the manifest ConnectivityReceiver; state is one of
     * PackageManager.COMPONENT_ENABLED_STATE_*, 1 enabling it and 2 disabling it.
     */
    public static void enableConnectivityReceiver(Context context, int state) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, ConnectivityReceiver.class), state, PackageManager.DONT_KILL_APP);
    }
}
