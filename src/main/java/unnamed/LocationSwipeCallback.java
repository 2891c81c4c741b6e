package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe handling of the folder selector's location list: a folder the user added is removed by
 * swiping it away; any other row springs back. Subclasses say which rows may be swiped and draw
 * the swipe.
 */
public abstract class LocationSwipeCallback extends ItemTouchHelper.Callback {
    public final FolderSelectorLocationFragment fragment;

    public LocationSwipeCallback(FolderSelectorLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();
        if (viewHolder instanceof FolderSelectorLocationAdapter.LocationItemHolder) {
            final PricingViewModel.RecordingSource source = ((FolderSelectorLocationAdapter.LocationItemHolder) viewHolder).source;
            if (source != null && source.isShared) {
                fragment.viewModel.executor.execute(new RemoveLocationTask(fragment.viewModel, source));
                return;
            }
        }
        // Not removable: put the row back.
        if (adapter != null && viewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(viewHolder.getBindingAdapterPosition());
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The swipe fades the row; a row that springs back is shown fully again.
        viewHolder.itemView.setAlpha(1.0f);
        super.clearView(recyclerView, viewHolder);
    }
}
