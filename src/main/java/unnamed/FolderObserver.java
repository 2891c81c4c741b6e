package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jimurecord.phoenix.R;

import java.util.List;

/**
 * Shows a folder's loaded contents in the folder selector, or its empty view when there is
 * nothing in it. Load errors are shown by ErrorObserver instead.
 */
public final class FolderObserver implements Observer<List<FolderListViewModel.FolderItem>> {
    public final FolderSelectorFileListFragment fragment;
    public final FolderSelectorAdapter adapter;

    public FolderObserver(FolderSelectorFileListFragment fragment, FolderSelectorAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<FolderListViewModel.FolderItem> folders) {
        adapter.submitList(folders);
        if (fragment.folderListViewModel.errors.getValue() != null) {
            return;
        }
        fragment.loadingProgress.setVisibility(View.INVISIBLE);
        if (folders == null || folders.isEmpty()) {
            fragment.emptyViewText.setText(R.string.emptyFolder);
            fragment.emptyViewPermissionsRequest.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.INVISIBLE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
        // Select all depends on how many items are listed.
        if (fragment.actionMode != null) {
            fragment.actionMode.invalidate();
        }
        // The media scan item's title follows the .nomedia state just read.
        fragment.requireActivity().invalidateOptionsMenu();
    }
}
