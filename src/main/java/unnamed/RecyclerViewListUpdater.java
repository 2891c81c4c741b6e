/*
 * Forwards each ItemMoveListener callback unchanged to the matching RecyclerView.Adapter notify
 * method; positions and counts must already match the adapter's data when called.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards list updates to a {@link RecyclerView} adapter as item notifications.
 */
public final class RecyclerViewListUpdater implements ItemMoveListener {
    public final RecyclerView.Adapter adapter;

    public RecyclerViewListUpdater(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onItemRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onItemChanged(int position, int count, Object payload) {
        // A null payload asks for a full rebind; a non-null one reaches onBindViewHolder's payload
        // list for a partial rebind.
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
