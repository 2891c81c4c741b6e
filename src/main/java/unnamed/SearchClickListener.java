/*
 * Forwards a click on a search result row to the adapter's listener. The item is read from the
 * view holder when the click happens, not when the listener is created.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

/**
 * Handle clicks on a recording result from a search.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchResultsAdapter owner;
    public final SearchResultsAdapter.PathResultViewHolder viewHolder;

    public SearchClickListener(SearchResultsAdapter adapter, SearchResultsAdapter.PathResultViewHolder viewHolder) {
        this.owner = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        final SearchResultsAdapter adapter = owner;
        final SearchResultsAdapter.PathResultViewHolder holder = viewHolder;

        // A holder with no bound item ignores the click. The cast assumes the adapter's listener
        // is a SearchActivity and throws ClassCastException otherwise.
        final SearchResultsAdapter.PathResultItem item = holder.item;
        if (item != null) {
            ((SearchActivity) adapter.listener).onSearchResultSelected(item.result);
        }
    }
}
