package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

/**
 * Handles clicks on a search result in the recordings folder (a row without a path).
 */
public final class ResultClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final SearchResultsAdapter.ResultViewHolder viewHolder;

    public ResultClickListener(SearchResultsAdapter adapter, SearchResultsAdapter.ResultViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener has to be a SearchActivity, or the cast throws.
        final SearchResultsAdapter.ResultItem item = viewHolder.item;
        if (item != null) {
            ((SearchActivity) adapter.listener).onSearchResultSelected(item.result);
        }
    }
}
