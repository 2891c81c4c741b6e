package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

/**
 * A tap on a recent search puts it in the query field, which starts the search.
 */
public final class RecentSuggestionClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final SearchResultsAdapter.RecentSuggestionViewHolder viewHolder;

    public RecentSuggestionClickListener(SearchResultsAdapter adapter,
                                         SearchResultsAdapter.RecentSuggestionViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Null until the holder is first bound. The adapter's listener must be the SearchActivity.
        final SearchResultsAdapter.RecentSuggestionItem item = viewHolder.item;
        if (item != null) {
            final SearchActivity activity = (SearchActivity) adapter.listener;
            activity.queryField.setText(item.text);
            activity.queryField.setSelection(item.text.length());
        }
    }
}
