package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * A view model that keeps the Application it was created with in a public field, so subclasses
 * and their listeners can read resources and the service graph without a getter. It extends
 * AndroidViewModel, so the default ViewModelProvider factory builds subclasses through their
 * (Application) constructor.
 */
public class FolderViewModel extends AndroidViewModel {
    public final Application application;

    public FolderViewModel(Application application) {
        super(application);
        this.application = application;
    }
}
