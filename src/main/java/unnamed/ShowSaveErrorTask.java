package unnamed;

import android.app.Notification;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;
import com.jimurecord.phoenix.R;

/**
 * Posted to the main thread when saving edits to uri failed: the message is shown on the screen
 * when the app is open, otherwise as an error notification carrying the exception's details.
 */
public final class ShowSaveErrorTask implements Runnable {
    /**
     * Error notifications of the editing service; 24 is its progress notification.
     */
    public static final int ERROR_NOTIFICATION_ID = 25;

    public final EditRecordingIntentService service;
    public final Uri uri;
    public final Exception exception;

    public ShowSaveErrorTask(EditRecordingIntentService service, Uri uri, Exception exception) {
        this.service = service;
        this.uri = uri;
        this.exception = exception;
    }

    @Override
    public final void run() {
        showError(service, service.getString(R.string.couldNotSaveChanges, FileUtils.getDisplayName(service, uri)), exception);
    }

    public static void showError(EditRecordingIntentService service, String message, Exception exception) {
        final NotificationHelper messages = service.fileHelper;
        if (messages != null && messages.canShowMessage()) {
            messages.showMessage(message);
        } else {
            final NotificationController notifications = service.notificationHelper;
            final Notification notification = notifications.builder
                    .createErrorNotificationWithException(service.getString(R.string.edit), message, exception).build();
            notifications.notificationManager.notify(ERROR_NOTIFICATION_ID, notification);
        }
    }
}
