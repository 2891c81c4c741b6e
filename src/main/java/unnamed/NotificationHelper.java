package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jimurecord.phoenix.R;

import java.lang.ref.WeakReference;

/**
 * Shows short messages to the user. While the main activity is visible it is attached through
 * activityReference and shows the messages as dialogs or snackbars; otherwise they fall back to
 * toasts. Messages are always shown on the main thread.
 */
public class NotificationHelper {
    /**
     * A snackbar that carries an action stays up this long, in milliseconds, so there is time to
     * press the action.
     */
    private static final int ACTION_SNACKBAR_DURATION_MS = 10_000;

    /**
     * What the attached screen can show. All calls arrive on the main thread.
     */
    public interface Listener {
        /**
         * The button of a snackbar. It runs with the activity that showed the snackbar.
         */
        interface Action {
            void open(Activity activity);
        }

        void onRecordingInterrupted();

        void onRecordingSilenceDetected();

        void showMessageDialog(CharSequence message);

        void showDetailedMessageDialog(CharSequence message, CharSequence messageDetails);

        void showSnackbarMessage(CharSequence message, int snackbarDurationMillis);

        void showSnackbarWithAction(CharSequence message, CharSequence actionButtonCaption, Action action,
                                    int snackbarDurationMillis);
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the main activity while it is started and cleared when it stops. Null, or a cleared
     * reference, means no screen can show a message.
     */
    public volatile WeakReference<? extends Listener> activityReference;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * The attached screen, or null when none is attached.
     */
    public Listener getListener() {
        final WeakReference<? extends Listener> reference = activityReference;
        return reference != null ? reference.get() : null;
    }

    /**
     * True while a screen is attached, so a message would be shown in the app rather than as a
     * toast.
     */
    public boolean canShowMessage() {
        return getListener() != null;
    }

    /**
     * Shown as a dialog when a screen is attached, otherwise as a long toast.
     */
    public void showMessage(final CharSequence message) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Listener listener = getListener();
                if (listener != null) {
                    listener.showMessageDialog(message);
                } else {
                    showToast(context, message);
                }
            }
        });
    }

    /**
     * Shown as a snackbar with one action button when a screen is attached. Otherwise only the
     * message is shown, as a toast, since a toast has no button.
     */
    public void showMessage(final CharSequence message, final CharSequence actionButtonCaption,
                            final Listener.Action action) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Listener listener = getListener();
                if (listener != null) {
                    listener.showSnackbarWithAction(message, actionButtonCaption, action, ACTION_SNACKBAR_DURATION_MS);
                } else {
                    showToast(context, message);
                }
            }
        });
    }

    /**
     * A cancel was asked for while the recorder had already stopped, and an earlier cancel is still
     * pending.
     */
    public void showCancelNotRecording() {
        showMessage(context.getString(R.string.cancelRecordingNotInProgress));
    }

    /**
     * The recorder had already stopped, so the recording was kept in folderName.
     */
    public void showCancelFailedMessage(String folderName) {
        showMessage(context.getString(R.string.couldNotCancelRecordingKeptInFolder, folderName));
    }

    /**
     * The recorder could not be reached; the user may try the cancel again.
     */
    public void showRetryPrompt() {
        showMessage(context.getString(R.string.couldNotCancelRecordingTryAgain));
    }

    /**
     * The recorder could not be reached, so recordingName was not cancelled.
     */
    public void showCancelError(String recordingName) {
        showMessage(context.getString(R.string.couldNotCancelRecordingNamed, recordingName));
    }

    private void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void showToast(Context context, int messageId) {
        showToast(context, context.getString(messageId));
    }

    /**
     * A long toast. It may be called from any thread; off the main thread it is posted there.
     */
    public static void showToast(final Context context, final CharSequence message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * For places that have no messenger at hand; shown as a toast.
     */
    public static void showMessage(Context context, CharSequence message) {
        showToast(context, message);
    }

    /**
     * The message and its details in one toast, separated by a blank line. A null part is left
     * out.
     */
    public static void showMessage(Context context, CharSequence message, CharSequence messageDetails) {
        if (messageDetails == null) {
            showToast(context, message);
        } else if (message == null) {
            showToast(context, messageDetails);
        } else {
            showToast(context, message + "\n\n" + messageDetails);
        }
    }

    /**
     * The exception's class and message, followed by those of each cause on its own line, for
     * example "java.io.IOException: No space left on device".
     */
    public static String formatException(Throwable exception) {
        final StringBuilder text = new StringBuilder(exception.toString());
        Throwable cause = exception.getCause();
        // Stops at a cause that refers back to one already printed.
        int depth = 0;
        while (cause != null && cause != exception && depth < 10) {
            text.append('\n').append(cause);
            cause = cause.getCause();
            depth++;
        }
        return text.toString();
    }
}
