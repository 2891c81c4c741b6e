package unnamed;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Lists the recently deleted files again, on the manager's executor, whenever the storage
 * locations change, and posts the list to the manager's LiveData.
 */
public final class RecentlyDeletedSourceObserver implements Observer<List<Location>> {
    public final RecentlyDeletedManager manager;

    public RecentlyDeletedSourceObserver(RecentlyDeletedManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(List<Location> locations) {
        manager.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.deletedFilesLiveData.postValue(manager.listRecentlyDeleted());
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        });
    }
}
