package unnamed;

import androidx.lifecycle.Observer;

/**
 * Follows move/copy mode in a folder list: while items wait to be pasted, rows can't be
 * selected (only folders opened), and any selection is dropped.
 */
public final class PathObserver implements Observer<TransferRequest> {
    public final FolderSelectorFileListFragment fragment;
    public final FolderSelectorAdapter adapter;

    public PathObserver(FolderSelectorFileListFragment fragment, FolderSelectorAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(TransferRequest request) {
        final boolean selectionEnabled = request == null;
        if (adapter.selectionEnabled != selectionEnabled) {
            adapter.selectionEnabled = selectionEnabled;
            adapter.notifyDataSetChanged();
        }
        if (!selectionEnabled && fragment.folderListViewModel.getSelectionCount() > 0) {
            fragment.folderListViewModel.selectedUris.clear();
            fragment.folderListViewModel.updateSelection();
        }
    }
}
