/*
 * When a recent search's dismiss button is clicked, removes that search from the search activity's
 * view model, using the text of the row the holder currently shows.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

/**
 * The cross on a recent search removes it from the stored recent searches.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final SearchResultsAdapter.RecentSuggestionViewHolder viewHolder;

    public DismissClickListener(SearchResultsAdapter adapter,
                                SearchResultsAdapter.RecentSuggestionViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        final SearchResultsAdapter.RecentSuggestionItem item = viewHolder.item;
        // item is null while the holder is bound to no row, and the click then does nothing. The
        // cast requires the adapter's listener to be a SearchActivity.
        if (item != null) {
            ((SearchActivity) adapter.listener).viewModel.removeRecentSearch(item.text);
        }
    }
}
