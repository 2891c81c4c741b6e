package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Short messages for the main activity to show in a snackbar, posted by its pages and dialogs,
 * also from background work. It lives in the activity's scope; each message is shown once, even
 * when the activity is recreated while it is pending.
 */
public class MainMessagesViewModel extends ViewModel {
    public final MutableLiveData<OnceResult<CharSequence>> messages = new MutableLiveData<>();

    /**
     * Queues message for the activity. Safe from any thread.
     */
    public void showMessage(CharSequence message) {
        messages.postValue(new OnceResult<>(message));
    }
}
