package unnamed;

import android.os.Looper;

/**
 * Delivers one message of a NotificationHelper on the main thread. Posted from elsewhere, it
 * reposts itself to the helper's main-thread handler before running the message.
 */
public final class MessageDispatchTask implements Runnable {
    public final NotificationHelper messages;
    public final Runnable message;

    public MessageDispatchTask(NotificationHelper messages, Runnable message) {
        this.messages = messages;
        this.message = message;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            messages.handler.post(this);
            return;
        }
        try {
            message.run();
        } catch (Exception e) {
            // A screen that is going away may refuse the message; the failure is only logged.
            Logger2.logException(e);
        }
    }
}
