package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Listen page's model (FileListFragment): lists the recordings folder on a background thread
 * (ListingTask, results posted back through ListingResultRunnable) and keeps the rows, the
 * selection, the empty-view state and the last share target. The folder is listed again on
 * refresh() and whenever the app says the file list or the cloud state of files changed.
 */
public final class ListingContext extends FolderViewModel {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One listing at a time; a refresh while one runs waits behind it.
     */
    public final Executor executor = ThreadPools.newUnboundedPool();
    /**
     * The folder to list, set on the main thread and read by ListingTask.
     */
    public final AtomicReference<Uri> uriHolder = new AtomicReference<>();
    public final ListingPrefs prefsHolder;
    public final ListingBuilder builder;
    public final ComponentProvider componentProvider;
    public final AppPreferences folderPreferences;
    public final ExportWorker pinnedFilesStore;
    public final PurchaseManager purchaseManager;
    public final RecordingPrefs recordingPrefs;
    public final CloudPromptState cloudPromptState;
    public final Selection selection;

    /**
     * The rows to show, published by Selection.publish().
     */
    public final MutableLiveData<Rows> items = new MutableLiveData<>();
    public final MutableLiveData<EmptyViewState> emptyViewState = new MutableLiveData<>();
    /**
     * The last listing that finished: its folder, and whether it replaced a listing of another
     * folder or sort order.
     */
    public final MutableLiveData<ListingState> listingState = new MutableLiveData<>();
    /**
     * True while recordings are selected (the action mode should show), false once none are.
     */
    public final MutableLiveData<Boolean> actionModeRequests = new MutableLiveData<>();
    /**
     * The app the user last shared a recording with, for the "Share with ..." menu entry; null when
     * there is none.
     */
    public ShareTargetLoader.Target defaultShareTarget;

    /**
     * What the rows currently shown were listed from; compared with each new result.
     */
    public Uri listedUri;
    public SortOrder.SortField listedSortField;
    public boolean listedSortReversed;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents addressed to this app's package are acted on.
            if (intent != null && intent.getPackage() != null && intent.getPackage().equals(context.getPackageName())) {
                refresh();
            }
        }
    };

    public ListingContext(Application application) {
        super(application);
        this.context = application;
        final ServiceLocator services = ((GoogleApplication) application).serviceLocator;
        this.folderPreferences = services.preferences;
        this.pinnedFilesStore = services.exportWorker;
        this.purchaseManager = (PurchaseManager) services.sessionCache;
        this.recordingPrefs = services.accountStore;
        this.prefsHolder = new ListingPrefs(services.preferences);
        this.builder = new ListingBuilder(application, services.database, services.accountStore, services.preferences,
                services.exportQueue, services.progressTracker, services.storageFolders, "",
                application.getString(R.string.na), new FileSizeFormatter(Locale.getDefault()), false);
        final FileDatabase database = services.database;
        this.componentProvider = new ComponentProvider() {
            @Override
            public ComponentName getComponent() {
                return database.getLastShareComponent();
            }
        };
        this.cloudPromptState = new CloudPromptState(services.accountStore);
        this.selection = new Selection(items);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_FILE_LIST_NEEDS_REFRESH");
        filter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_FILE");
        filter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_MANY_FILES");
        LocalBroadcastManager.getInstance(application).registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    /**
     * Lists the recordings folder again. The rows show once the listing is done.
     */
    public void refresh() {
        uriHolder.set(folderPreferences.getSavedRecordingsFolder());
        executor.execute(new ListingTask(this, purchaseManager.hasAnyAccess(), purchaseManager.isCloudAvailable(), true));
    }

    /**
     * The row of the recording uri, or -1 when it is not listed.
     */
    public int positionOf(Uri uri) {
        final List<ListItem> rows = selection.items;
        for (int i = 0; i < rows.size(); i++) {
            final ListItem item = rows.get(i);
            if (item instanceof FileItem && ((FileItem) item).uri.equals(uri)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same as positionOf.
     */
    public int indexOf(Uri uri) {
        return positionOf(uri);
    }

    /**
     * The number of recordings listed, those being worked on included.
     */
    public int getRecordingCount() {
        int count = 0;
        for (ListItem item : selection.items) {
            if (item instanceof FileItem || item instanceof ProgressListItem) {
                count++;
            }
        }
        return count;
    }

    public int getSelectedCount() {
        return selection.selectedItems.size();
    }

    /**
     * Tells the page whether the action mode should show, after the selection changed.
     */
    public void notifySelectionChanged() {
        actionModeRequests.setValue(!selection.selectedItems.isEmpty());
    }

    /**
     * Selects the recording when it isn't selected, unselects it otherwise.
     */
    public void toggleSelection(Uri uri) {
        final FileItem item = selection.itemsByUri.get(uri);
        if (item == null) {
            return;
        }
        if (selection.selectedItems.containsKey(uri)) {
            selection.selectedItems.remove(uri);
            selection.replace(item.withSelected(false));
        } else {
            final FileItem selected = item.withSelected(true);
            selection.selectedItems.put(uri, selected);
            selection.replace(selected);
        }
        selection.publish();
        notifySelectionChanged();
    }

    /**
     * Gives the app the last share target: its component.
     */
    public interface ComponentProvider {
        ComponentName getComponent();
    }

    /**
     * Turns a row into another, for example the same recording selected.
     */
    public interface SelectionAction {
        ListItem apply(ListItem item);
    }

    /**
     * The list settings ListingTask reads.
     */
    public static final class ListingPrefs {
        public final AppPreferences settings;

        public ListingPrefs(AppPreferences settings) {
            this.settings = settings;
        }

        public SortOrder getSortOrder() {
            return settings.getSortOrder();
        }

        public boolean isSortReversed() {
            return settings.getSortOrder().direction == SortOrder.SortDirection.DESCENDING;
        }

        /**
         * Hidden files show with "navigate to any folder", as in the folder browser.
         */
        public boolean isShowHiddenFiles() {
            return settings.shouldNavigateToAnyFolder();
        }
    }

    /**
     * The cloud upload card: once the user opened the cloud screen from it or dismissed it, it
     * doesn't show again.
     */
    public static final class CloudPromptState {
        public final RecordingPrefs prefs;

        public CloudPromptState(RecordingPrefs prefs) {
            this.prefs = prefs;
        }

        public void clearPrompt() {
            prefs.markCloudOnboardingShown();
        }
    }

    /**
     * The rows shown, and the recordings selected among them. Only the main thread touches it.
     */
    public static final class Selection {
        public final MutableLiveData<Rows> target;
        public List<ListItem> items = new ArrayList<>();
        /**
         * The listed recordings by uri, as they are in items.
         */
        public final Map<Uri, FileItem> itemsByUri = new LinkedHashMap<>();
        public final Map<Uri, FileItem> selectedItems = new LinkedHashMap<>();
        /**
         * The folder listed.
         */
        public Uri parentUri;
        /**
         * Whether the rows to publish come from another folder or sort order than those shown.
         */
        public boolean newListing;

        public Selection(MutableLiveData<Rows> target) {
            this.target = target;
        }

        /**
         * Takes the rows of a new listing. Recordings that were selected and are still listed stay
         * selected; the others are dropped from the selection.
         */
        public void setItems(List<ListItem> newItems) {
            final ArrayList<ListItem> rows = new ArrayList<>(newItems.size());
            final LinkedHashMap<Uri, FileItem> stillSelected = new LinkedHashMap<>();
            itemsByUri.clear();
            for (ListItem item : newItems) {
                if (item instanceof FileItem) {
                    FileItem fileItem = (FileItem) item;
                    fileItem = fileItem.withSelected(selectedItems.containsKey(fileItem.uri));
                    if (fileItem.selected) {
                        stillSelected.put(fileItem.uri, fileItem);
                    }
                    itemsByUri.put(fileItem.uri, fileItem);
                    rows.add(fileItem);
                } else {
                    rows.add(item);
                }
            }
            selectedItems.clear();
            selectedItems.putAll(stillSelected);
            items = rows;
        }

        /**
         * Runs the action over every row.
         */
        public void apply(SelectionAction action) {
            final ArrayList<ListItem> rows = new ArrayList<>(items.size());
            for (ListItem item : items) {
                final ListItem newItem = action.apply(item);
                if (newItem instanceof FileItem) {
                    itemsByUri.put(((FileItem) newItem).uri, (FileItem) newItem);
                }
                rows.add(newItem);
            }
            items = rows;
        }

        /**
         * Puts the new state of a recording in place of its row.
         */
        public void replace(FileItem fileItem) {
            final ArrayList<ListItem> rows = new ArrayList<>(items);
            for (int i = 0; i < rows.size(); i++) {
                if (fileItem.isSameRow(rows.get(i))) {
                    rows.set(i, fileItem);
                }
            }
            itemsByUri.put(fileItem.uri, fileItem);
            items = rows;
        }

        /**
         * The listed recording uri, or null.
         */
        public FileItem findFileItem(Uri uri) {
            return itemsByUri.get(uri);
        }

        /**
         * Shows the current rows.
         */
        public void publish() {
            target.setValue(new Rows(Collections.unmodifiableList(new ArrayList<>(items)), newListing));
            newListing = false;
        }
    }

    /**
     * The rows to show; newListing when they replace those of another folder or sort order.
     */
    public static final class Rows {
        public final List<ListItem> items;
        public final boolean newListing;

        public Rows(List<ListItem> items, boolean newListing) {
            this.items = items;
            this.newListing = newListing;
        }
    }

    /**
     * What the empty view says: nothing (recordings are listed), no recordings, or why the folder
     * couldn't be listed.
     */
    public enum EmptyViewState {
        HIDDEN,
        NO_RECORDINGS,
        NEEDS_PERMISSION,
        FOLDER_DOESNT_EXIST,
        FOLDER_NOT_READABLE,
        OTHER_ERROR
    }

    /**
     * A finished listing: the folder, and whether it replaced a listing of another folder or sort
     * order.
     */
    public static final class ListingState {
        public final Uri uri;
        public final boolean newListing;

        public ListingState(Uri uri, boolean newListing) {
            this.uri = uri;
            this.newListing = newListing;
        }
    }
}
