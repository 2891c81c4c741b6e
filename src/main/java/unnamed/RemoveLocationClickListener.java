/*
 * Popup-menu handler bound to one RecordingSource: choosing remove_location queues a
 * RemoveLocationTask for that source on the fragment's PricingViewModel executor.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jimurecord.phoenix.R;

public final class RemoveLocationClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderSelectorLocationAdapter viewModel;
    public final PricingViewModel.RecordingSource item;

    public RemoveLocationClickListener(FolderSelectorLocationAdapter viewModel, PricingViewModel.RecordingSource item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FolderSelectorLocationAdapter viewModel = this.viewModel;
        PricingViewModel.RecordingSource it = this.item;

        int itemId = item.getItemId();
        // True is returned only when this item was chosen and a source is bound; false leaves the
        // click unconsumed.
        if (itemId == R.id.remove_location) {
            PricingViewModel.RecordingSource recordingSource = it;
            if (recordingSource != null) {
                // The adapter's fragment must be a FolderSelectorLocationFragment, or this cast
                // throws ClassCastException.
                PricingViewModel locationViewModel = ((FolderSelectorLocationFragment) viewModel.fragment).viewModel;
                // Removal runs on the executor rather than in the click callback.
                locationViewModel.executor.execute(new RemoveLocationTask(locationViewModel, recordingSource));
                return true;
            }
        }
        return false;
    }
}
