/*
 * Reacts to any change of the recent searches by redrawing the search screen through
 * SearchResultsObserver.refresh; the new list itself is never read here.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

import java.util.List;

/**
 * Redraws the search screen when the recent searches change.
 */
public final class RecentSearchesObserver implements Observer<List<String>> {
    public final SearchActivity activity;

    public RecentSearchesObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<String> recentSearches) {
        SearchResultsObserver.refresh(activity);
    }
}
