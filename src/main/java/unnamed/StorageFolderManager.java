/*
 * Keeps the list of storage locations for recordings and resolves the home recordings folder. The
 * constructor registers a receiver for media mount and removal events and starts a refresh. Each
 * refresh runs RefreshLocationsRunnable on the executor. getLocations combines fixed locations
 * with the list in locationsLiveData. findLocation, resetHomeFolder and persistFolder build on
 * these, and persistFolder and resetHomeFolder can change the saved home folder. The receiver is
 * unregistered in finalize.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.lifecycle.MutableLiveData;

import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class StorageFolderManager {
    public final Context context;
    public final StorageVolumes locationSource;
    public final DeviceInfo settingsProvider;
    public final RecordingPrefs defaultFolders;
    public final AppPreferences folderStore;
    public final Executor executor = ThreadPools.newUnboundedPool();
    public final MutableLiveData<List<Location>> locationsLiveData = new MutableLiveData<>();
    /**
     * The check here repeats the filter's actions and also guards against a null intent or action,
     * so only mount and removal events trigger a refresh.
     */
    public final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null
                    && (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED) || intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED))) {
                refreshLocations();
            }
        }
    };

    public StorageFolderManager(Context context,
                                RecordingPrefs defaultFolders, DeviceInfo settingsProvider,
                                AppPreferences folderStore) {
        this.context = context;
        this.locationSource = new StorageVolumes(context, defaultFolders);
        this.settingsProvider = settingsProvider;
        this.defaultFolders = defaultFolders;
        this.folderStore = folderStore;

        // Setting the value before any refresh means getLocations' requireNonNull never sees null.
        // LiveData.setValue must run on the main thread, so this constructor must too.
        locationsLiveData.setValue(Collections.emptyList()); // Start with an empty list until the volumes are loaded.

        // Watch for any mount events, and update folder information.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry file: data URIs, and an IntentFilter without a matching data
        // scheme would not receive them.
        filter.addDataScheme("file");
        context.registerReceiver(mediaReceiver, filter);

        // The first load runs in the background; until it finishes, getLocations returns only the
        // fixed locations.
        refreshLocations();
    }

    /**
     * Builds a folder-picker intent that requests persistable read and write grants. The tree URI
     * it returns is the kind persistFolder expects, since persistFolder calls getTreeDocumentId on
     * it.
     */
    public static Intent createOpenTreeIntent() {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // Hidden picker extras: show all storage and file sizes.
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        intent.putExtra("android.content.extra.FANCY", true);
        intent.putExtra("android.content.extra.SHOW_FILESIZE", true);

        return intent;
    }

    public Uri getHomeFolder() {
        // Whether a folder was ever saved decides the path. With none saved, the default
        // recordings folder is returned, created if needed, and nothing is stored.
        if (folderStore.prefs.getString(folderStore.context.getString(R.string.saved_recordings_folder_key), null) != null) {
            Uri folder = folderStore.getSavedRecordingsFolder();
            try {
                // A saved folder that is missing, not writable, or whose check throws is replaced
                // through resetHomeFolder, which also saves the replacement.
                if (FileUtils.exists(context, folder)) {
                    // Check that our recordings folder is still writable.
                    if (!FileUtils.canWrite(context, folder)) {
                        Logger2.logInfo("Cannot write to home folder " + folder + " -- resetting to default.");
                        folder = resetHomeFolder();
                    }
                } else {
                    Logger2.logInfo("The home folder " + folder + " no longer exists -- resetting to default.");
                    folder = resetHomeFolder();
                }

                return folder;
            } catch (Exception e) {
                Logger2.logException(e);
                return resetHomeFolder();
            }
        } else {
            return defaultFolders.getOrCreateRecordingsFolder();
        }
    }

    /**
     * isPro decides whether the default folder is included. Candidates are checked in the order
     * default, internal, device storage, then the refreshed volumes, and the first location for
     * which getMatchingUris returns non-null wins. Returns null if none matches.
     */
    public FolderMatch findLocation(boolean isPro, Uri stripPrefix) {
        final List<Location> locations = getLocations(isPro, true, true, false);

        for (Location location : locations) {
            List<Uri> matchingUris = FileUtils.getMatchingUris(context, location.uri, stripPrefix);
            if (matchingUris != null) {
                return new FolderMatch(location, matchingUris);
            }
        }

        return null;
    }

    public final List<Location> getLocations(boolean includeDefault, boolean includeInternalStorage, boolean includeDeviceStorage,
                                             boolean skipFoldersWeDontHaveAccessTo) {
        final List<Location> fixedLocations = new ArrayList<>();
        if (includeDefault) {
            fixedLocations.add(new Location(Location.StorageType.DEFAULT_FOLDER, locationSource.settings.getDefaultRecordingsFolder()));
        }
        if (includeInternalStorage) {
            fixedLocations.add(new Location(Location.StorageType.INTERNAL_APP_FOLDER, AndroidUtils.getInternalRecordingsFolder(locationSource.context)));
        }
        // The device storage root is added only while external storage is mounted.
        if (includeDeviceStorage && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fixedLocations.add(new Location(Location.StorageType.DEVICE_STORAGE, Uri.fromFile(Environment.getExternalStorageDirectory())));
        }

        final List<Location> list = new ArrayList<>(fixedLocations);

        // These are the volumes from the most recent completed refresh, so they can lag behind the
        // actual mounts.
        if (includeDeviceStorage) {
            list.addAll(Objects.requireNonNull(locationsLiveData.getValue()));
        }

        if (skipFoldersWeDontHaveAccessTo) {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // scan.
            final Iterator<Location> it = list.iterator();
            while (it.hasNext()) {
                final Location location = it.next();
                if (!RecorderHelpers.hasUriAccess(context, location.uri)) {
                    it.remove();
                }
            }
        }

        return list;
    }

    public void persistFolder(Uri uri, boolean setAsNewDefaultFolder) {
        try {
            Logger2.logInfo("User requested to persist " + uri + " as a new location");

            // If taking the permission throws, the refresh and any change of default are skipped
            // and the exception is only logged.
            context.getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            refreshLocations();

            if (setAsNewDefaultFolder) {
                // The tree URI is turned into the document URI of its root, since the saved folder
                // is stored as a document URI.
                folderStore.setSavedRecordingsFolder(DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public void refreshLocations() {
        // The pro status is read now, on the calling thread, and handed to the background task.
        final boolean isPro = ((DeviceInfoImpl) settingsProvider).isPro();
        executor.execute(new RefreshLocationsRunnable(this, isPro));
    }

    @Override
    public synchronized void finalize() throws Throwable {
        try {
            context.unregisterReceiver(mediaReceiver);
        } finally {
            super.finalize();
        }

    }

    /**
     * Tries in order: the first volume, when document trees are supported and the user is pro; the
     * default folder, if it is accessible; otherwise the internal folder, which is also enabled.
     * Each path saves the chosen URI before returning it.
     */
    public final Uri resetHomeFolder() {
        if (FileUtils.supportsDocumentTrees && ((DeviceInfoImpl) settingsProvider).isPro()) {
            final List<Location> locations = locationSource.getVolumes(true);

            // Refresh locations for later...
            refreshLocations();

            // The loop returns on its first pass, so only the first volume is used; an empty list
            // falls through to the default folder.
            for (Location location : locations) {
                folderStore.setSavedRecordingsFolder(location.uri);
                return location.uri;
            }
        }

        // Access is checked before getOrCreateRecordingsFolder, so the folder is not created
        // without permission.
        if (RecorderHelpers.hasUriAccess(context, defaultFolders.getDefaultRecordingsFolder())) {
            final Uri uri = defaultFolders.getOrCreateRecordingsFolder();
            folderStore.setSavedRecordingsFolder(uri);
            return uri;
        }

        Logger2.logInfo("We don't have permission to reset the home folder to the default, so using the internal storage instead.");
        final Uri internalUri = AndroidUtils.getInternalRecordingsFolder(context);
        folderStore.setSavedRecordingsFolder(internalUri);
        folderStore.enableInternalFolder();
        return internalUri;
    }

    /**
     * Pairs a location with the URIs that findLocation matched inside it.
     */
    public static class FolderMatch {
        public final Location location;
        public final List<Uri> uris;

        public FolderMatch(Location location, List<Uri> uris) {
            this.location = location;
            this.uris = uris;
        }
    }
}
