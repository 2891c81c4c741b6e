package unnamed;

import com.jimurecord.phoenix.R;

/**
 * Tells the attached screen that the last recording was interrupted, so it can explain the
 * unfinished file. With no screen attached any more, the same notice is shown as a toast.
 */
public final class InterruptedMessageTask implements Runnable {
    public final NotificationHelper messages;

    public InterruptedMessageTask(NotificationHelper messages) {
        this.messages = messages;
    }

    @Override
    public final void run() {
        final NotificationHelper.Listener listener = messages.getListener();
        if (listener != null) {
            listener.onRecordingInterrupted();
        } else {
            NotificationHelper.showMessage(messages.context,
                    messages.context.getString(R.string.unfinishedFilesDetectedTitle),
                    messages.context.getString(R.string.unfinishedFilesDetectedMessage,
                            messages.context.getString(R.string.app_name)));
        }
    }
}
