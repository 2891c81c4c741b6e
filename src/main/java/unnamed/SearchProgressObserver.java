package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

/**
 * Redraws the search screen when a scan starts or ends, so the spinner and the loading-more row
 * follow it.
 */
public final class SearchProgressObserver implements Observer<Boolean> {
    public final SearchActivity activity;

    public SearchProgressObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isSearching) {
        SearchResultsObserver.refresh(activity);
    }
}
