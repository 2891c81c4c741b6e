/*
 * Runs a search screen over scanned recordings. Each edit of the query field lowercases the text
 * into the view model's current query and restarts the search. Observers registered in onCreate
 * watch results, recent searches and progress. updateSearchState takes the search flag, the
 * recents and the results as arguments. It folds whether a query exists, whether a search is
 * running and whether results exist into one SearchState. That state decides which of the list,
 * spinner and two empty views are visible, and which rows the adapter gets. Picking a result saves
 * the query as a recent search, sends the entry's URI to playback and closes the screen.
 */
package com.brinevan.easyvoicerecorder.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AndroidUtils;
import unnamed.DirectoryScanner;
import unnamed.Location;
import unnamed.RecentSearchesObserver;
import unnamed.RecorderHelpers;
import unnamed.SearchEditorActionListener;
import unnamed.SearchProgressObserver;
import unnamed.SearchResultsAdapter;
import unnamed.SearchResultsObserver;
import unnamed.SessionHandler;

public class SearchActivity extends AppCompatActivity implements SearchResultsAdapter.SearchActionListener {
    /**
     * Although registered through LocalBroadcastManager for just this one action, the receiver
     * still requires a non-null action and a package equal to this app's before rescanning. An
     * intent sent without setPackage is therefore ignored.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getPackage() != null
                    && intent.getPackage().equals(context.getPackageName()) &&
                    intent.getAction().equals("BROADCAST_FILE_LIST_NEEDS_REFRESH")) {
                // The file list changed, so scan again.
                viewModel.scanner.startScan();
            }
        }
    };
    /**
     * Obtained from ViewModelProvider, so the same SessionHandler is handed back across
     * configuration changes of this activity. It holds the scanner, current query, settings and
     * LiveData that the rest of the class reads.
     */
    public SessionHandler viewModel;
    public SearchResultsAdapter resultsAdapter;
    public RecyclerView resultsRecyclerView;
    public EditText queryField;
    public View loadingProgress;
    public View noSearchQueryEmptyView;
    public View noMatchingItemsEmptyView;

    @Override
    public void onSearchResultSelected(DirectoryScanner.ScanEntry result) {
        final Editable queryEditable = queryField.getText();

        if (queryEditable == null || queryEditable.toString().isEmpty()) {
            return;
        }

        if (result.root.location.type == Location.StorageType.INTERNAL_APP_FOLDER) {
            viewModel.settings.enableInternalFolder();
        }
        viewModel.addRecentSearch(queryEditable.toString());

        RecorderHelpers.sendPlaybackUri(this, result.uri);
        finish();
    }

    /**
     * Keeps no state of its own; everything is recomputed from the arguments plus the current
     * query text, so it can be called again whenever any input changes. Example: text "abc",
     * isSearching true and no results gives SEARCHING_NO_RESULTS_YET. That shows the list and the
     * spinner and hands the adapter an empty list, because the footer row is only added after at
     * least one other item.
     */
    public final void updateSearchState(boolean isSearching, List<String> recentSearches, SessionHandler.SearchResults results) {
        final Editable queryEditable = queryField.getText();
        final boolean haveQuery = queryEditable != null && !queryEditable.toString().isEmpty();
        // recentSearches and results must not be null; an empty recents list selects a NO_RECENTS
        // state.
        final boolean haveRecents = !recentSearches.isEmpty();
        final boolean hasResults = results.hasResults;
        final SearchState searchState;

        // Query presence decides first. With no query, the search and result flags are ignored and
        // only the recents list matters.
        if (haveQuery) {
            if (isSearching) {
                if (hasResults) {
                    searchState = SearchState.SEARCHING_HAVE_RESULTS;
                } else {
                    searchState = SearchState.SEARCHING_NO_RESULTS_YET;
                }
            } else {
                if (hasResults) {
                    searchState = SearchState.FINISHED_SEARCH_HAVE_RESULTS;
                } else {
                    searchState = SearchState.FINISHED_SEARCH_NO_RESULTS;
                }
            }
        } else {
            if (haveRecents) {
                searchState = SearchState.NO_SEARCH_QUERY_HAVE_RECENTS;
            } else {
                searchState = SearchState.NO_SEARCH_QUERY_NO_RECENTS;
            }
        }

        // Views are hidden with INVISIBLE, not GONE, so each keeps its layout space whatever the
        // state.
        switch (searchState) {
            case NO_SEARCH_QUERY_NO_RECENTS:
                resultsRecyclerView.setVisibility(View.INVISIBLE);
                loadingProgress.setVisibility(View.INVISIBLE);
                noSearchQueryEmptyView.setVisibility(View.VISIBLE);
                noMatchingItemsEmptyView.setVisibility(View.INVISIBLE);
                break;
            case FINISHED_SEARCH_HAVE_RESULTS:
            // Recent suggestions are shown through the same list as results, so having recents
            // makes the list visible even with no query.
            case NO_SEARCH_QUERY_HAVE_RECENTS:
            case SEARCHING_HAVE_RESULTS:
                resultsRecyclerView.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.INVISIBLE);
                noSearchQueryEmptyView.setVisibility(View.INVISIBLE);
                noMatchingItemsEmptyView.setVisibility(View.INVISIBLE);
                break;
            case SEARCHING_NO_RESULTS_YET:
                resultsRecyclerView.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                noSearchQueryEmptyView.setVisibility(View.INVISIBLE);
                noMatchingItemsEmptyView.setVisibility(View.INVISIBLE);
                break;
            case FINISHED_SEARCH_NO_RESULTS:
                resultsRecyclerView.setVisibility(View.INVISIBLE);
                loadingProgress.setVisibility(View.INVISIBLE);
                noSearchQueryEmptyView.setVisibility(View.INVISIBLE);
                noMatchingItemsEmptyView.setVisibility(View.VISIBLE);
                break;
        }

        final SearchResultsAdapter.SearchListState listState;

        // FINISHED_SEARCH_NO_RESULTS falls to the default and builds its rows from the result
        // lists, while the list view itself is hidden in that state.
        switch (searchState) {
            case SEARCHING_HAVE_RESULTS:
            case SEARCHING_NO_RESULTS_YET:
                listState = SearchResultsAdapter.SearchListState.SHOW_SEARCH_QUERY_WITH_LOADING_MORE;
                break;
            case NO_SEARCH_QUERY_HAVE_RECENTS:
            case NO_SEARCH_QUERY_NO_RECENTS:
                listState = SearchResultsAdapter.SearchListState.SHOW_RECENTS;
                break;
            default:
                listState = SearchResultsAdapter.SearchListState.SHOW_SEARCH_QUERY_COMPLETE;
        }

        final ArrayList<SearchResultsAdapter.SearchItem> items = new ArrayList<>();

        switch (listState) {
            // NO_SEARCH_QUERY_NO_RECENTS also lands here, and with an empty recents list it
            // produces no rows at all.
            case SHOW_RECENTS:
                for (String recentSearch : recentSearches) {
                    items.add(new SearchResultsAdapter.RecentSuggestionItem(recentSearch));
                }
                break;
            case SHOW_SEARCH_QUERY_WITH_LOADING_MORE:
            case SHOW_SEARCH_QUERY_COMPLETE:
                // Headers appear only when the results ask for them. Current-folder entries come
                // first, then entries from other folders, each labelled with its root's display
                // name resolved through the adapter's context.
                if (results.showSectionHeaders) {
                    items.add(new SearchResultsAdapter.HeaderItem(SearchResultsAdapter.HeaderItem.HeaderType.CURRENT_FOLDER));
                }
                for (DirectoryScanner.ScanEntry entry : results.currentFolderResults) {
                    items.add(new SearchResultsAdapter.ResultItem(entry));
                }
                if (results.showSectionHeaders) {
                    items.add(new SearchResultsAdapter.HeaderItem(SearchResultsAdapter.HeaderItem.HeaderType.ELSEWHERE));
                }
                for (DirectoryScanner.ScanEntry entry : results.otherFolderResults) {
                    items.add(new SearchResultsAdapter.PathResultItem(entry,
                            entry.root.getDisplayName(resultsAdapter.context)));
                }
                // A footer row shows that more results may still arrive.
                if (!items.isEmpty() && listState == SearchResultsAdapter.SearchListState.SHOW_SEARCH_QUERY_WITH_LOADING_MORE) {
                    items.add(new SearchResultsAdapter.PlaceholderItem());
                }
                break;
        }

        // The adapter receives a freshly built list on every call, never an edited copy of the
        // previous one.
        resultsAdapter.submitList(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model and the view fields must be assigned before the text watcher, the adapter
        // and the observers are attached, since those callbacks read these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        AndroidUtils.applyToolbarTheme(this,
                (AppBarLayout) findViewById(R.id.appbar_layout),
                R.attr.colorPrimaryVariant,
                R.attr.colorPrimaryVariant);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewModel = new ViewModelProvider(this).get(SessionHandler.class);
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_FILE_LIST_NEEDS_REFRESH");
        // Paired with the unregister call in onDestroy, so the receiver only lives as long as this
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);

        queryField = findViewById(R.id.search_query_input_field);
        resultsRecyclerView = findViewById(R.id.recycler_view);
        loadingProgress = findViewById(R.id.loading_progress);
        noSearchQueryEmptyView = findViewById(R.id.no_search_query_empty_view);
        noMatchingItemsEmptyView = findViewById(R.id.no_matching_items_found_empty_view);

        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable counts as an empty query. Lowercasing uses the device's default
                // locale. Every edit, including clearing the field, restarts the search.
                final String query = s != null ? s.toString() : "";
                viewModel.currentQuery.set(query.toLowerCase(Locale.getDefault()));
                viewModel.restartSearch();
            }
        });
        queryField.setOnEditorActionListener(new SearchEditorActionListener(this));

        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Reusing the holder lets DefaultItemAnimator animate a changed row in place instead of
        // cross-fading between two holders.
        resultsRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                // Always reuse the existing holder when an item changes.
                return true;
            }
        });
        resultsAdapter = new SearchResultsAdapter(this, this);
        resultsRecyclerView.setAdapter(resultsAdapter);

        viewModel.searchResults.observe(this, new SearchResultsObserver(this));
        viewModel.recentSearches.observe(this, new RecentSearchesObserver(this));
        viewModel.searchProgress.observe(this, new SearchProgressObserver(this));
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops refresh broadcasts from reaching an activity
        // that is being torn down.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the toolbar's up arrow, enabled in onCreate, is handled here, and it simply
        // finishes the activity; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground starts a fresh scan, so files changed while the screen was
        // hidden are found.
        viewModel.scanner.startScan();
    }

    /**
     * The first two states ignore the search flags; the other four all assume a non-empty query.
     */
    public enum SearchState {
        NO_SEARCH_QUERY_NO_RECENTS,
        NO_SEARCH_QUERY_HAVE_RECENTS,
        SEARCHING_NO_RESULTS_YET,
        SEARCHING_HAVE_RESULTS,
        FINISHED_SEARCH_NO_RESULTS,
        FINISHED_SEARCH_HAVE_RESULTS
    }
}
