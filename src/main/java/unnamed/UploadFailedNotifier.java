/*
 * Handles an upload to an export destination that has failed. It records the file and destination
 * as the pending action, broadcasts the file's cloud state, and then tells the user using the
 * credentials-invalid texts. That is an in-app message with a retry action or, when no message can
 * be shown, a system notification that opens the intent supplied by the destination's type.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.service.AutoExportUploadService;
import com.jimurecord.phoenix.R;

public final class UploadFailedNotifier implements Runnable {
    public final AutoExportUploadService service;
    public final Uri uri;
    public final AutoExportDestination destination;

    @Override
    public final void run() {
        final AutoExportUploadService service = this.service;
        final Uri uri = this.uri;
        final AutoExportDestination destination = this.destination;
        final CacheSource cache = (CacheSource) service.cacheSource;
        final ExportDestinationHolder pendingAction = cache.pendingAction;
        // The write is made while holding the holder's lock, so code that synchronizes on the same
        // holder sees the new pending destination.
        synchronized (pendingAction) {
            pendingAction.current = new ExportDestinationHolder.ExportIntentDestination(uri, destination);
        }
        final Context context = cache.context;
        RecorderHelpers.broadcastCloudStateForFile(context, uri);
        final UploadNotifiers notifiers = service.notifiers;
        // The in-app message is preferred; the notification path runs only when it cannot be
        // shown.
        if (notifiers.messageHelper.canShowMessage()) {
            final NotificationHelper notificationHelper = notifiers.messageHelper;
            final String s = notificationHelper.context.getString(R.string.uploadFailedCredentialsInvalid, destination.nickName);
            final String string = notificationHelper.context.getString(R.string.retryFailedUploadNotificationOrSnackbarAction);
            RetryUploadAction retryAction = new RetryUploadAction(destination);
            notificationHelper.showMessage(s, string, retryAction);
        } else {
            final NotificationController notificationHelper2 = notifiers.notificationHelper;
            final NotificationManager notificationManager = notificationHelper2.notificationManager;
            final NotificationHelper2 builder = notificationHelper2.builder;
            final String title = builder.context.getString(R.string.uploadFailed);
            final Context builderContext = builder.context;
            // The body nests the credentials text, formatted with the destination's nickname,
            // inside the retry text.
            final NotificationCompat.Builder notification = builder.createErrorNotification(title,
                    builderContext.getString(R.string.uploadFailedCouldntUploadRecordingsWithRetry,
                            builderContext.getString(R.string.uploadFailedCredentialsInvalid, destination.nickName)));
            final Context context2 = builder.context;
            final Intent intent = destination.type.getIntent(context2);
            intent.setFlags(268435456);
            notification.setContentIntent(PendingIntent.getActivity(context2, 0, intent, 1073741824));
            // Posting under the fixed id 21 replaces an earlier notification with that id, so
            // repeated failures show a single notification.
            notificationManager.notify(21, notification.build());
        }

    }

    public UploadFailedNotifier(
                                AutoExportUploadService service,
                                Uri uri,
                                AutoExportDestination destination) {
        super();
        this.service = service;
        this.uri = uri;
        this.destination = destination;
    }
}
