package unnamed;

import java.util.List;

/**
 * Reloads the storage volumes of a {@link StorageFolderManager} on its executor and posts them to
 * the manager's locations LiveData. Persisted document-tree locations are listed only for Pro.
 */
public final class RefreshLocationsRunnable implements Runnable {
    public final StorageFolderManager manager;
    public final boolean isPro;

    public RefreshLocationsRunnable(StorageFolderManager manager, boolean isPro) {
        this.manager = manager;
        this.isPro = isPro;
    }

    @Override
    public void run() {
        try {
            final List<Location> volumes = manager.locationSource.getVolumes(isPro);
            manager.locationsLiveData.postValue(volumes);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
