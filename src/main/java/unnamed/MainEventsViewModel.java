package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Requests from the main screen's pages and dialogs to the main activity to bring one of its pages
 * to the front (0 the recorder, 1 the file list). It lives in the activity's scope, so a fragment
 * reaches it with {@code new ViewModelProvider(requireActivity())}; each request is acted on once,
 * even when the activity is recreated while it is pending.
 */
public class MainEventsViewModel extends ViewModel {
    public final MutableLiveData<OnceResult<Integer>> events = new MutableLiveData<>();

    /**
     * Asks for page to be shown. Safe from any thread.
     */
    public void showPage(int page) {
        events.postValue(new OnceResult<>(page));
    }
}
