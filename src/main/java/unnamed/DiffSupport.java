package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Comparison rules for {@link DiffListAdapter} and the DiffUtil callback built from them.
 */
public final class DiffSupport {
    private DiffSupport() {
    }

    /**
     * Tells whether two list entries stand for the same item (so its row can be kept and moved)
     * and whether an item's shown contents are unchanged (so its row needn't be rebound).
     */
    public abstract static class ItemComparator<T> {
        public abstract boolean sameItem(T oldItem, T newItem);

        public abstract boolean contentsEqual(T oldItem, T newItem);
    }

    /**
     * Compares an old and a new list position by position with an {@link ItemComparator}.
     */
    public static final class ListCallback<T> extends DiffUtil.Callback {
        public final List<T> oldList;
        public final List<T> newList;
        public final ItemComparator<T> comparator;

        public ListCallback(List<T> oldList, List<T> newList, ItemComparator<T> comparator) {
            this.oldList = oldList;
            this.newList = newList;
            this.comparator = comparator;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return comparator.sameItem(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return comparator.contentsEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }
}
