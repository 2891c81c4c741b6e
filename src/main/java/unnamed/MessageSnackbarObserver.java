package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows each message posted through MainMessagesViewModel once, as a long snackbar of the main
 * activity (which falls back to a toast when no snackbar can be shown).
 */
public final class MessageSnackbarObserver implements Observer<OnceResult<CharSequence>> {
    public final EasyVoiceRecorderActivity activity;

    public MessageSnackbarObserver(EasyVoiceRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<CharSequence> message) {
        if (message == null || message.handled || message.content == null) {
            return;
        }
        message.handled = true;
        activity.showSnackbarMessage(message.content, Snackbar.LENGTH_LONG);
    }
}
