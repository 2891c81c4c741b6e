package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

/**
 * Activity-wide model for work that adds or changes files in the folder shown (an import of
 * files). Its executor runs that work, and {@link #selectionChanged} tells the screens when
 * files changed so their lists reload.
 */
public class SelectionViewModel extends FolderViewModel {
    public final Executor executor = ThreadPools.newUnboundedPool();
    /** Fires after files were added or changed; observers reload. */
    public final MutableLiveData<OnceResult<Void>> selectionChanged = new MutableLiveData<>();

    public SelectionViewModel(Application application) {
        super(application);
    }

    /**
     * Tells the observers that files changed. Callable from any thread.
     */
    public void notifySelectionChanged() {
        selectionChanged.postValue(new OnceResult<>());
    }
}
