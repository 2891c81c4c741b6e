package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jimurecord.phoenix.R;

public final class RemoveLocationClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderSelectorLocationAdapter viewModel;
    public final FolderSelectorLocationAdapter.Entry item;

    public RemoveLocationClickListener(FolderSelectorLocationAdapter viewModel, FolderSelectorLocationAdapter.Entry item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    /**
     * Returns true only when remove is chosen for an entry with a source; any other click is left
     * unhandled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FolderSelectorLocationAdapter viewModel = this.viewModel;
        FolderSelectorLocationAdapter.Entry it = this.item;

        int itemId = item.getItemId();
        if (itemId == R.id.remove_location) {
            LocationListViewModel.RecordingSource recordingSource = it.source;
            if (recordingSource != null) {
                // Assumes the adapter's fragment is a FolderSelectorLocationFragment; any other
                // type throws ClassCastException.
                LocationListViewModel locationViewModel = ((FolderSelectorLocationFragment) viewModel.fragment).viewModel;
                // State is read now on the calling thread and handed to the task that runs on the
                // executor.
                LocationRepository.State state = locationViewModel.repository.getState();
                locationViewModel.executor.execute(new RemoveLocationTask(locationViewModel, state, recordingSource));
                return true;
            }
        }
        return false;
    }
}
