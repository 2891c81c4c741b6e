package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.recently_deleted.RecentlyDeletedActivity;

import java.util.List;

/**
 * Shows the recently-deleted rows and keeps the action mode in step with the selection: the first
 * selected file starts it, later changes refresh its title and menu, and an empty selection ends
 * it.
 */
public final class RecentlyDeletedItemsObserver implements Observer<List<RecentlyDeletedViewModel.ListItem>> {
    public final RecentlyDeletedActivity activity;
    public final RecentlyDeletedAdapter adapter;

    public RecentlyDeletedItemsObserver(RecentlyDeletedActivity activity, RecentlyDeletedAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<RecentlyDeletedViewModel.ListItem> items) {
        adapter.submitList(items);
        final int selectedCount = activity.viewModel.getSelectedCount();
        if (selectedCount > 0) {
            if (activity.actionMode == null) {
                activity.actionMode = activity.startSupportActionMode(activity);
            } else {
                activity.actionMode.invalidate();
            }
        } else if (activity.actionMode != null) {
            activity.actionMode.finish();
        }
    }
}
