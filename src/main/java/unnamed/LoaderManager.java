/*
 * Abstract loader manager whose getInstance builds a LoaderManagerImpl from an owner that is both
 * a lifecycle owner and a view model store owner, passing that owner's view model store.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    public interface LoaderCallbacks<D> {
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
