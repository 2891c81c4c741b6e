package unnamed;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The search screen's view model. Matches the query against the recordings found by the app's
 * {@link DirectoryScanner} (file names, case-insensitive), splits the matches into the recordings
 * folder and elsewhere, and keeps the recent searches stored in the {@link FileDatabase}.
 */
public final class SessionHandler extends FolderViewModel {
    public final DirectoryScanner scanner;
    public final AppPreferences settings;
    public final StorageFolderManager folders;
    public final FileDatabase database;
    public final Executor executor = ThreadPools.newUnboundedPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The lower-cased query; written by the activity on every edit. */
    public final AtomicReference<String> currentQuery = new AtomicReference<>("");
    public final MediatorLiveData<SearchResults> searchResults = new MediatorLiveData<>();
    /** Newest first, as stored; posted by EventRecordTask and after a removal. */
    public final MutableLiveData<List<String>> recentSearches = new MutableLiveData<>(Collections.emptyList());
    /** True while the scanner is still scanning, so more results may arrive. */
    public final LiveData<Boolean> searchProgress;
    /** The recordings folder, read once in the background; null until then. */
    public volatile Uri homeFolder;

    public SessionHandler(Application application) {
        super(application);
        final ServiceLocator serviceLocator = ((GoogleApplication) application).serviceLocator;
        this.scanner = serviceLocator.directoryScanner;
        this.settings = serviceLocator.preferences;
        this.folders = serviceLocator.storageFolders;
        this.database = serviceLocator.database;
        this.searchProgress = scanner.isScanning;

        searchResults.setValue(SearchResults.EMPTY);
        searchResults.addSource(scanner.scanState, new Observer<DirectoryScanner.ScanState>() {
            @Override
            public void onChanged(DirectoryScanner.ScanState scanState) {
                restartSearch();
            }
        });

        executor.execute(new Runnable() {
            @Override
            public void run() {
                homeFolder = folders.getHomeFolder();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        restartSearch();
                    }
                });
            }
        });
        // An empty query writes nothing and only loads the stored recent searches.
        executor.execute(new EventRecordTask(this, ""));
    }

    /**
     * Filters the scanner's latest results with the current query and publishes them. Runs on the
     * main thread; an empty query gives no results.
     */
    public void restartSearch() {
        final String query = currentQuery.get();
        final DirectoryScanner.ScanState scanState = scanner.scanState.getValue();
        if (query == null || query.isEmpty() || scanState == null) {
            searchResults.setValue(SearchResults.EMPTY);
            return;
        }
        final Uri home = homeFolder;
        final List<DirectoryScanner.ScanEntry> inCurrentFolder = new ArrayList<>();
        final List<DirectoryScanner.ScanEntry> elsewhere = new ArrayList<>();
        for (Map.Entry<Uri, List<DirectoryScanner.ScanEntry>> folder : scanState.entriesByUri.entrySet()) {
            for (DirectoryScanner.ScanEntry entry : folder.getValue()) {
                if (entry.displayName.toLowerCase(Locale.getDefault()).contains(query)) {
                    if (home != null && home.equals(entry.folderUri)) {
                        inCurrentFolder.add(entry);
                    } else {
                        elsewhere.add(entry);
                    }
                }
            }
        }
        Collections.sort(inCurrentFolder, SearchResults::compareByName);
        Collections.sort(elsewhere, SearchResults::compareByName);
        searchResults.setValue(new SearchResults(inCurrentFolder, elsewhere));
    }

    /**
     * Stores query as the newest recent search, then reloads the list.
     */
    public void addRecentSearch(String query) {
        executor.execute(new EventRecordTask(this, query));
    }

    /**
     * Deletes query from the recent searches, then reloads the list.
     */
    public void removeRecentSearch(final String query) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (database) {
                    FileDatabase.runSafely(new Runnable() {
                        @Override
                        public void run() {
                            final android.database.sqlite.SQLiteStatement statement =
                                    database.deleteRecentSearchStatement.getStatement();
                            statement.bindString(1, query);
                            statement.execute();
                        }
                    });
                }
                recentSearches.postValue(database.getRecentSearches());
            }
        });
    }

    /**
     * The matches for one query: those in the recordings folder first, then those elsewhere.
     */
    public static final class SearchResults {
        public static final SearchResults EMPTY = new SearchResults(
                Collections.<DirectoryScanner.ScanEntry>emptyList(), Collections.<DirectoryScanner.ScanEntry>emptyList());

        public final List<DirectoryScanner.ScanEntry> currentFolderResults;
        public final List<DirectoryScanner.ScanEntry> otherFolderResults;
        public final boolean hasResults;
        /** Headers are shown only when both groups have matches. */
        public final boolean showSectionHeaders;

        public SearchResults(List<DirectoryScanner.ScanEntry> currentFolderResults,
                             List<DirectoryScanner.ScanEntry> otherFolderResults) {
            this.currentFolderResults = currentFolderResults;
            this.otherFolderResults = otherFolderResults;
            this.hasResults = !currentFolderResults.isEmpty() || !otherFolderResults.isEmpty();
            this.showSectionHeaders = !currentFolderResults.isEmpty() && !otherFolderResults.isEmpty();
        }

        static int compareByName(DirectoryScanner.ScanEntry a, DirectoryScanner.ScanEntry b) {
            return a.displayName.compareToIgnoreCase(b.displayName);
        }
    }
}
