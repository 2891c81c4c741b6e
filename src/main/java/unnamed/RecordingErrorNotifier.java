package unnamed;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

/**
 * Reports a failed recording. An attached screen shows the error with its details; otherwise an
 * error notification is posted, since the recording may have been running in the background.
 */
public final class RecordingErrorNotifier implements Runnable {
    public final RecorderManager manager;
    public final Throwable error;

    public RecordingErrorNotifier(RecorderManager manager, Throwable error) {
        this.manager = manager;
        this.error = error;
    }

    @Override
    public void run() {
        final RecorderService service = (RecorderService) ((RecordingController) manager.callbacks).serviceCallbacks;
        final Context context = service;
        final String title = context.getString(R.string.error);
        final NotificationHelper.Listener listener = service.messages.getListener();
        if (listener != null) {
            listener.showDetailedMessageDialog(title, NotificationHelper.formatException(error));
        } else {
            final NotificationHelper2 builder = service.notifications.builder;
            final NotificationCompat.Builder notification = builder.createErrorNotificationWithException(title,
                    context.getString(R.string.app_name),
                    error instanceof Exception ? (Exception) error : new RuntimeException(error));
            notification.setContentIntent(AndroidUtils.createMainIntent(context));
            // Id 31 is kept for recording errors, so a repeated failure replaces the last one.
            service.notifications.notificationManager.notify(31, notification.build());
        }
    }
}
