package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brinevan.easyvoicerecorder.ui.material.lifecycle.SideEffectObservable;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The folder selector's activity-wide model, shared by FolderSelectorActivity and its folder
 * fragments: the pending move/copy request (paste mode), the storage locations, folder creation,
 * the .nomedia toggle, and the move or copy itself, run through the app's transfer manager
 * ({@link FileSyncCoordinator}) with its progress and outcome published for the activity.
 */
public final class FileListViewModel extends FolderViewModel {
    public final Context context;
    public final Executor executor = ThreadPools.newUnboundedPool();
    public final StorageFolderManager locationStore;
    public final AppPreferences folderStore;
    public final FileSyncCoordinator transferManager;
    public final RecordingPrefs recordingPrefs;

    /** The items waiting to be moved or copied; null outside move/copy mode. */
    public final MutableLiveData<TransferRequest> transferRequest = new MutableLiveData<>();
    /** True when the request came with the intent (from the file list) rather than from here. */
    public boolean moveCopyFromIntent;
    /** A picked tree that can't be used (the Downloads provider). */
    public final MutableLiveData<OnceResult<Void>> unsupportedFolder = new MutableLiveData<>();
    /** The storage locations, as the StorageFolderManager last loaded them. */
    public final LiveData<List<Location>> locations;
    /** Fires after this model changed a folder's contents; the activity redraws. */
    public final MutableLiveData<OnceResult<Void>> folderList = new MutableLiveData<>();
    /** Fires after this model changed a folder's contents; the folder lists reload. */
    public final MutableLiveData<OnceResult<Void>> refreshEvents = new MutableLiveData<>();
    public final FileListState fileListState;

    /** Outcome of taking access to a picked tree (UriPermissionRunnable). */
    public final MutableLiveData<OnceResult<PermissionResult>> permissionResult = new MutableLiveData<>();
    public final SideEffectObservable<PermissionGranted> grantedEvents = new SideEffectObservable<>();
    public final SideEffectObservable<Uri> uriEvents = new SideEffectObservable<>();

    public FileListViewModel(Application application) {
        super(application);
        this.context = application;
        final ServiceLocator serviceLocator = ((GoogleApplication) application).serviceLocator;
        this.locationStore = serviceLocator.storageFolders;
        this.folderStore = serviceLocator.preferences;
        this.recordingPrefs = serviceLocator.accountStore;
        this.transferManager = (FileSyncCoordinator) serviceLocator.requestTracker;
        this.locations = locationStore.locationsLiveData;
        this.fileListState = new FileListState(transferManager.cancelRequested);
    }

    public boolean isInMoveCopyMode() {
        return transferRequest.getValue() != null;
    }

    /**
     * True once storage locations are known, so there is a list to add a location to.
     */
    public boolean isShowingLocations() {
        final List<Location> list = locations.getValue();
        return list != null && !list.isEmpty();
    }

    /**
     * Leaves move/copy mode without transferring anything.
     */
    public void cancelMoveCopy() {
        Logger2.logInfo("User cancelled move/copy of " + transferRequest.getValue());
        transferRequest.setValue(null);
    }

    /**
     * Tells the activity and the folder lists that a folder's contents changed.
     */
    public void notifyFolderChanged() {
        folderList.postValue(new OnceResult<>());
        refreshEvents.postValue(new OnceResult<>());
    }

    /**
     * Moves or copies the request's items into destination on the executor. Progress goes to
     * fileListState.transferProgress (null once done); the outcome to transferCompleted, and each
     * failed item to transferFailed. Move/copy mode ends unless the transfer was refused before it
     * began (recording in progress, destination inside an item, not enough space).
     */
    public void startTransfer(final TransferRequest request, final Uri destination) {
        final String destinationName = FileUtils.getDisplayName(context, destination);
        fileListState.transferProgress.setValue(new FileSyncCoordinator.TransferState(request, null, 0L, 0L));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean[] refused = {false};
                transferManager.startTransfer(request, destination, destinationName, new FileSyncCoordinator.Listener() {
                    @Override
                    public void onProgress(FileSyncCoordinator.TransferState state) {
                        fileListState.transferProgress.postValue(state);
                    }

                    @Override
                    public void onRecordingInProgress(TransferEvents.RecordingInProgress event) {
                        refused[0] = true;
                        fileListState.transferCompleted.postValue(new OnceResult<Object>(event));
                    }

                    @Override
                    public void onTransferIntoSelf(TransferEvents.TransferIntoSelf event) {
                        refused[0] = true;
                        fileListState.transferCompleted.postValue(new OnceResult<Object>(event));
                    }

                    @Override
                    public void onNotEnoughSpace(TransferEvents.NotEnoughSpace event) {
                        refused[0] = true;
                        fileListState.transferCompleted.postValue(new OnceResult<Object>(event));
                    }

                    @Override
                    public void onFileNotTransferred(TransferEvents.FileNotTransferred event) {
                        fileListState.transferFailed.postValue(new OnceResult<>(event));
                    }

                    @Override
                    public void onItemsTransferred(TransferEvents.ItemsTransferred event) {
                        fileListState.transferCompleted.postValue(new OnceResult<Object>(event));
                    }
                });
                fileListState.transferProgress.postValue(null);
                if (!refused[0]) {
                    transferRequest.postValue(null);
                }
                notifyFolderChanged();
            }
        });
    }

    /**
     * The folder selector's one-time events and transfer state.
     */
    public static final class FileListState {
        public final MutableLiveData<OnceResult<Uri>> folderCreated = new MutableLiveData<>();
        /** Carries the name of the folder that couldn't be created. */
        public final MutableLiveData<OnceResult<String>> folderCreationFailed = new MutableLiveData<>();
        /** A TransferEvents outcome: ItemsTransferred, or why nothing was transferred. */
        public final MutableLiveData<OnceResult<Object>> transferCompleted = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<TransferEvents.FileNotTransferred>> transferFailed = new MutableLiveData<>();
        /** The running transfer's progress; null when no transfer runs. */
        public final MutableLiveData<FileSyncCoordinator.TransferState> transferProgress = new MutableLiveData<>();
        /** True when the folder shown last has nothing in it. */
        public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
        /** How many items are selected in the folder shown. */
        public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>(0);
        /** The transfer manager's cancel flag: setting it stops the running transfer. */
        public final AtomicBoolean cancelRequested;

        public FileListState(AtomicBoolean cancelRequested) {
            this.cancelRequested = cancelRequested;
        }
    }

    /**
     * Whether access to a tree was taken, and whether it was asked to persist.
     */
    public static final class PermissionResult {
        public final Uri uri;
        public final boolean persistable;
        public final boolean granted;

        public PermissionResult(Uri uri, boolean persistable, boolean granted) {
            this.uri = uri;
            this.persistable = persistable;
            this.granted = granted;
        }
    }

    /**
     * Access to a tree was taken.
     */
    public static final class PermissionGranted {
        public final Uri uri;
        public final boolean persistable;

        public PermissionGranted(Uri uri, boolean persistable) {
            this.uri = uri;
            this.persistable = persistable;
        }
    }
}
