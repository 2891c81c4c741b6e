/*
 * Feeds a RecyclerView with a mixed search list: recent suggestions, section headers, plain
 * results, results with a location path, and a loading row. Items live in the differ's current
 * list; getItemViewType maps each item class to a type number from 1 to 5, onCreateViewHolder
 * inflates the matching layout and attaches click listeners once per holder, and onBindViewHolder
 * fills in the text for a position. The type numbers in getItemViewType and onCreateViewHolder
 * must agree, because onBindViewHolder picks its branch by holder class and casts the item at that
 * position to the class that branch expects.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

import java.util.Objects;

public final class SearchResultsAdapter extends DiffListAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final SearchActionListener listener;
    public final String currentFolderLabel;
    public final String elsewhereLabel;

    public SearchResultsAdapter(final Context context, final SearchActionListener listener) {
        // contentsEqual uses each item's full equals. sameItem only compares the field each row
        // type displays or is keyed on.
        super(new DiffSupport.ItemComparator() {
            @Override
            @SuppressLint("DiffUtilEquals")
            public boolean contentsEqual(final Object oldObject, final Object newObject) {
                // Relies on each item class's equals, which for ResultItem and PathResultItem
                // includes the scan entry's own equals.
                return ((SearchItem) oldObject).equals((SearchItem) newObject);
            }

            @Override
            public boolean sameItem(final Object oldObject, final Object newObject) {
                final SearchItem oldItem = (SearchItem) oldObject;
                final SearchItem newItem = (SearchItem) newObject;
                if (oldItem instanceof RecentSuggestionItem && newItem instanceof RecentSuggestionItem) {
                    return ((RecentSuggestionItem) oldItem).text.equals(((RecentSuggestionItem) newItem).text);
                }
                if (oldItem instanceof HeaderItem && newItem instanceof HeaderItem) {
                    return ((HeaderItem) oldItem).type == ((HeaderItem) newItem).type;
                }
                // A result whose entry changed but whose uri stayed the same counts as the same
                // row, so contentsEqual then decides whether it is rebound in place instead of
                // removed and inserted.
                if (oldItem instanceof ResultItem && newItem instanceof ResultItem) {
                    return ((ResultItem) oldItem).result.uri.equals(((ResultItem) newItem).result.uri);
                }
                if (oldItem instanceof PathResultItem && newItem instanceof PathResultItem) {
                    return ((PathResultItem) oldItem).result.uri.equals(((PathResultItem) newItem).result.uri);
                }
                // Pairs of different classes reach this line and fail the exact class check in
                // equals. PlaceholderItem has no equals of its own, so two placeholders match only
                // when they are the same instance.
                return oldItem.equals(newItem);
            }
        });
        this.context = context;
        this.listener = listener;
        // The inflater and both header labels are resolved once here, so binding a header does no
        // string lookup.
        this.inflater = LayoutInflater.from(context);
        this.currentFolderLabel = context.getString(R.string.search_results_current_folder);
        this.elsewhereLabel = context.getString(R.string.search_results_elsewhere);
    }

    @Override
    public int getItemViewType(final int position) {
        final SearchItem item = (SearchItem) differ.currentList.get(position);
        if (item instanceof RecentSuggestionItem) {
            return 1;
        } else if (item instanceof HeaderItem) {
            return 2;
        } else if (item instanceof ResultItem) {
            return 3;
        } else if (item instanceof PathResultItem) {
            return 4;
        } else {
            // Anything that is not one of the four known item classes, including a
            // PlaceholderItem, gets type 5 and the loading row.
            return 5;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder recyclerHolder, final int position) {
        // Dispatch is by holder class; a LoadingViewHolder matches no branch and stays as
        // inflated.
        final BaseViewHolder holder = (BaseViewHolder) recyclerHolder;
        if (holder instanceof RecentSuggestionViewHolder) {
            final RecentSuggestionItem item = (RecentSuggestionItem) differ.currentList.get(position);
            final RecentSuggestionViewHolder viewHolder = (RecentSuggestionViewHolder) holder;
            // Storing the bound item on the holder matters because the click listeners were
            // created with only the adapter and the holder, and a holder is reused for different
            // positions.
            viewHolder.item = item;
            viewHolder.titleView.setText(item.text);
        } else if (holder instanceof HeaderViewHolder) {
            final HeaderItem item = (HeaderItem) differ.currentList.get(position);
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Both HeaderType values are handled; with no default branch, any other value would
            // leave the holder's previous text in place.
            switch (item.type) {
                case CURRENT_FOLDER:
                    viewHolder.titleView.setText(currentFolderLabel);
                    break;
                case ELSEWHERE:
                    viewHolder.titleView.setText(elsewhereLabel);
                    break;
            }
        } else if (holder instanceof ResultViewHolder) {
            final ResultItem item = (ResultItem) differ.currentList.get(position);
            final ResultViewHolder viewHolder = (ResultViewHolder) holder;
            viewHolder.item = item;
            viewHolder.titleView.setText(item.result.displayName);
        } else if (holder instanceof PathResultViewHolder) {
            final PathResultItem item = (PathResultItem) differ.currentList.get(position);
            final PathResultViewHolder viewHolder = (PathResultViewHolder) holder;
            viewHolder.item = item;
            viewHolder.titleView.setText(item.result.displayName);
            // The location's name, then the folder's path within it, which starts with "/" below
            // the root. For example, "Recordings" + "/Sub" gives "Recordings/Sub".
            viewHolder.pathView.setText(item.path + item.result.folderPath);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final BaseViewHolder holder;
        // Listeners are attached here rather than on each bind, so each holder keeps one listener
        // for its lifetime; the recent-suggestion row gets two, one for the row and one for its
        // dismiss button.
        if (viewType == 1) {
            final View view = inflater.inflate(R.layout.search_list_row_item_recent_suggestion, parent, false);
            final TextView title = view.findViewById(R.id.text);
            final ImageView dismissButton = view.findViewById(R.id.dismiss);
            final RecentSuggestionViewHolder viewHolder = new RecentSuggestionViewHolder(view, title, dismissButton);
            viewHolder.itemView.setOnClickListener(new RecentSuggestionClickListener(this, viewHolder));
            viewHolder.dismissButton.setOnClickListener(new DismissClickListener(this, viewHolder));
            holder = viewHolder;
        } else if (viewType == 2) {
            final View view = inflater.inflate(R.layout.search_list_row_item_header, parent, false);
            final TextView title = view.findViewById(R.id.text);
            holder = new HeaderViewHolder(view, title);
        } else if (viewType == 3) {
            final View view = inflater.inflate(R.layout.search_list_row_item, parent, false);
            final TextView title = view.findViewById(R.id.text);
            final ResultViewHolder viewHolder = new ResultViewHolder(view, title);
            viewHolder.itemView.setOnClickListener(new ResultClickListener(this, viewHolder));
            holder = viewHolder;
        } else if (viewType == 4) {
            final View view = inflater.inflate(R.layout.search_list_row_item_with_path, parent, false);
            final TextView title = view.findViewById(R.id.text);
            final TextView pathView = view.findViewById(R.id.path);
            final PathResultViewHolder viewHolder = new PathResultViewHolder(view, title, pathView);
            // Path results get their own listener class, SearchClickListener, separate from the
            // one used for plain results.
            viewHolder.itemView.setOnClickListener(new SearchClickListener(this, viewHolder));
            holder = viewHolder;
        } else {
            final View view = inflater.inflate(R.layout.search_list_row_item_loading_more, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    /**
     * Callback the adapter is given at construction, taking the scan entry of a search result.
     */
    public interface SearchActionListener {
        void onSearchResultSelected(DirectoryScanner.ScanEntry result);
    }

    /**
     * Common base for every row model; the differ's list holds only these, and the comparator
     * casts to it.
     */
    public abstract static class SearchItem {
    }

    public static class RecentSuggestionItem extends SearchItem {
        public final String text;

        public RecentSuggestionItem(final String text) {
            this.text = text;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // An exact class check, not instanceof, so a subclass never equals this class; the
            // other item classes that define equals use the same pattern.
            if (o == null || RecentSuggestionItem.class != o.getClass()) return false;
            final RecentSuggestionItem that = (RecentSuggestionItem) o;
            return text.equals(that.text);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text);
        }
    }

    public static class HeaderItem extends SearchItem {
        public final HeaderType type;

        public HeaderItem(final HeaderType type) {
            this.type = type;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || HeaderItem.class != o.getClass()) return false;
            final HeaderItem that = (HeaderItem) o;
            return type == that.type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type);
        }

        public enum HeaderType {
            CURRENT_FOLDER,
            ELSEWHERE
        }
    }

    public static class ResultItem extends SearchItem {
        public final DirectoryScanner.ScanEntry result;

        public ResultItem(final DirectoryScanner.ScanEntry result) {
            this.result = result;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || ResultItem.class != o.getClass()) return false;
            final ResultItem that = (ResultItem) o;
            return result.equals(that.result);
        }

        @Override
        public int hashCode() {
            return Objects.hash(result);
        }
    }

    /**
     * Carries the scan entry plus the name of the location it was found in, shown before the
     * entry's folder path.
     */
    public static class PathResultItem extends SearchItem {
        public final DirectoryScanner.ScanEntry result;
        public final String path;

        public PathResultItem(final DirectoryScanner.ScanEntry result, final String path) {
            this.result = result;
            this.path = path;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || PathResultItem.class != o.getClass()) return false;
            final PathResultItem that = (PathResultItem) o;
            // Path counts toward equality, so the same uri under a different location name is the
            // same row for sameItem but has changed content, and gets rebound.
            return result.equals(that.result) && path.equals(that.path);
        }

        @Override
        public int hashCode() {
            return Objects.hash(result, path);
        }
    }

    public static class PlaceholderItem extends SearchItem {
    }

    /**
     * Shared supertype that lets onBindViewHolder cast any holder this adapter creates before
     * checking its exact class.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public static class RecentSuggestionViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final ImageView dismissButton;

        /**
         * Set on each bind; null until the holder is first bound.
         */
        public RecentSuggestionItem item;

        public RecentSuggestionViewHolder(final View itemView, final TextView titleView, final ImageView dismissButton) {
            super(itemView);
            this.titleView = titleView;
            this.dismissButton = dismissButton;
        }
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        public final TextView titleView;

        public HeaderViewHolder(final View itemView, final TextView titleView) {
            super(itemView);
            this.titleView = titleView;
        }
    }

    public static class ResultViewHolder extends BaseViewHolder {
        public ResultItem item;
        public final TextView titleView;

        public ResultViewHolder(final View itemView, final TextView titleView) {
            super(itemView);
            this.titleView = titleView;
        }
    }

    public static class PathResultViewHolder extends BaseViewHolder {
        public PathResultItem item;
        public final TextView titleView;
        public final TextView pathView;

        public PathResultViewHolder(final View itemView, final TextView titleView, final TextView pathView) {
            super(itemView);
            this.titleView = titleView;
            this.pathView = pathView;
        }
    }

    /**
     * Used for type 5 rows; holds nothing beyond the inflated view.
     */
    public static class LoadingViewHolder extends BaseViewHolder {
        public LoadingViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public enum SearchListState {
        SHOW_RECENTS,
        SHOW_SEARCH_QUERY_WITH_LOADING_MORE,
        SHOW_SEARCH_QUERY_COMPLETE
    }
}
