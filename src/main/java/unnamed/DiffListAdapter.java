package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over an immutable list snapshot. {@link #submitList} diffs the new list
 * against the shown one with the adapter's {@link DiffSupport.ItemComparator} and dispatches only
 * the changed rows. Subclasses read rows from {@code differ.currentList}.
 */
public abstract class DiffListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Differ<T> differ;

    public DiffListAdapter(DiffSupport.ItemComparator<T> comparator) {
        this.differ = new Differ<>(this, comparator);
    }

    /**
     * Shows list in place of the current one. A null list clears the adapter. Must be called on
     * the main thread; the list is copied, so later changes to it are not seen.
     */
    public void submitList(List<T> list) {
        differ.submitList(list);
    }

    public T getItem(int position) {
        return differ.currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return differ.currentList.size();
    }

    /**
     * Holds the shown list and applies new ones to the adapter.
     */
    public static final class Differ<T> {
        public final RecyclerView.Adapter<?> adapter;
        public final DiffSupport.ItemComparator<T> comparator;
        /** The shown list; never null, never modified in place. */
        public List<T> currentList = Collections.emptyList();

        public Differ(RecyclerView.Adapter<?> adapter, DiffSupport.ItemComparator<T> comparator) {
            this.adapter = adapter;
            this.comparator = comparator;
        }

        public void submitList(List<T> list) {
            final List<T> oldList = currentList;
            final List<T> newList = list == null
                    ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
            if (oldList.isEmpty() || newList.isEmpty()) {
                currentList = newList;
                if (!oldList.isEmpty()) {
                    adapter.notifyItemRangeRemoved(0, oldList.size());
                }
                if (!newList.isEmpty()) {
                    adapter.notifyItemRangeInserted(0, newList.size());
                }
                return;
            }
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                    new DiffSupport.ListCallback<>(oldList, newList, comparator));
            currentList = newList;
            result.dispatchUpdatesTo(adapter);
        }
    }
}
