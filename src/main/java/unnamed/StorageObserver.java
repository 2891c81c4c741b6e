package unnamed;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Reloads a folder list when the storage locations change, for example when a card is mounted
 * or removed or storage permission is granted.
 */
public final class StorageObserver implements Observer<List<Location>> {
    public final FolderSelectorFileListFragment fragment;

    public StorageObserver(FolderSelectorFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Location> locations) {
        if (fragment.isAdded() && !fragment.isHidden()) {
            fragment.folderListViewModel.refresh();
        }
    }
}
