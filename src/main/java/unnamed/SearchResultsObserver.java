package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

import java.util.Collections;
import java.util.List;

/**
 * Redraws the search screen when new results arrive.
 */
public final class SearchResultsObserver implements Observer<SessionHandler.SearchResults> {
    public final SearchActivity activity;

    public SearchResultsObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(SessionHandler.SearchResults results) {
        refresh(activity);
    }

    /**
     * Passes the view model's current progress, recent searches and results to
     * updateSearchState; a value not set yet counts as not searching, no recents, no results.
     */
    public static void refresh(SearchActivity activity) {
        final SessionHandler viewModel = activity.viewModel;
        final Boolean searching = viewModel.searchProgress.getValue();
        final List<String> recents = viewModel.recentSearches.getValue();
        final SessionHandler.SearchResults results = viewModel.searchResults.getValue();
        activity.updateSearchState(searching != null && searching,
                recents != null ? recents : Collections.<String>emptyList(),
                results != null ? results : SessionHandler.SearchResults.EMPTY);
    }
}
