/*
 * Shows the folder entries of one storage location in a RecyclerView, with multi-selection, a
 * contextual action mode and an options menu. onCreateView wires everything together:
 * FileListViewModel, RenameViewModel and SelectionViewModel are scoped to the activity, and
 * FolderListViewModel is scoped to this fragment and given the location from its arguments.
 * LiveData observers then drive the adapter, the empty state and the selection. A local broadcast
 * triggers reloads; it is registered in onCreateView and unregistered in onDestroyView. Click and
 * menu handlers act only while the lifecycle is at least STARTED, and move, copy and tap requests
 * are handed to the host activity, which must implement FileListCallbacks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jimurecord.phoenix.R;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class FolderSelectorFileListFragment extends Fragment implements FolderSelectorAdapter.SelectionListener, ActionMode.Callback {
    public static final int DEFAULT_SELECTION = 0;

    /**
     * Set in onCreateView from the application's service locator, together with permissionHelper;
     * every handler that reads it assumes the view was created first.
     */
    public AnalyticsLogger settings;
    public StorageFolderManager permissionHelper;
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity, unlike
     * folderListViewModel, which belongs to this fragment alone.
     */
    public FileListViewModel fileListModel;

    public FolderListViewModel folderListViewModel;
    public View loadingProgress;
    public View emptyView;
    public TextView emptyViewText;
    public TextView emptyViewPermissionsRequest;
    public RecyclerView recyclerView;

    /**
     * Reset to null when the contextual action mode is destroyed.
     */
    public ActionMode actionMode;

    /**
     * Reacts only when the fragment has an activity and the intent carries this app's own package
     * and the refresh action; any other broadcast is ignored.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null && intent != null
                    && intent.getAction() != null && intent.getPackage() != null
                    && intent.getPackage().equals(context.getPackageName())
                    && intent.getAction().equals("BROADCAST_FILE_LIST_NEEDS_REFRESH")) {
                // Reloads the folder list through the fragment's view model.
                folderListViewModel.refresh();
            }
        }
    };

    @NonNull
    public Location getExtraLocation() {
        // Throws if the fragment has no arguments or no EXTRA_LOCATION parcelable, so callers must
        // always supply a Location there.
        return Objects.requireNonNull(requireArguments().getParcelable("EXTRA_LOCATION"));
    }

    private boolean shouldShowErrorEmptyState() {
        final List<FolderListViewModel.FolderItem> folders = folderListViewModel.folders.getValue();
        // A list that has not loaded yet (null) and an empty list both count as having nothing to
        // show.
        return folders == null || folders.isEmpty();
    }

    /**
     * With nothing to show yet, switches to the spinner and hides the empty view and the list; it
     * reloads in every case. Called from onCreateView, onResume and onHiddenChanged.
     */
    public final void refreshEmptyState() {
        final boolean shouldShowError = shouldShowErrorEmptyState();
        if (shouldShowError) {
            loadingProgress.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
        folderListViewModel.refresh();
    }

    @Override
    public void onDestroyActionMode(final ActionMode handle) {
        actionMode = null;
        // Closing the contextual bar drops the whole selection, and updateSelection publishes the
        // empty set to the selection observers.
        folderListViewModel.selectedUris.clear();
        folderListViewModel.updateSelection();
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        // Returning true lets the action mode start with the context menu inflated.
        mode.getMenuInflater().inflate(R.menu.folder_selector_file_list_context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        final FragmentActivity activity = getActivity();
        // Without an activity the menu is not prepared, and false is returned.
        if (activity != null) {
            AndroidUtils.tintMenuIcons(menu, RecorderHelpers.getThemeColor(getActivity(), R.attr.colorOnPrimary));
            mode.setTitle(getResources().getQuantityString(R.plurals.selected, folderListViewModel.getSelectionCount(), folderListViewModel.getSelectionCount()));
            // Rename is offered only when exactly one item is selected.
            menu.findItem(R.id.rename).setVisible(folderListViewModel.getSelectionCount() == 1);
            final MenuItem selectAllItem = menu.findItem(R.id.select_all);
            final int selectionCount = folderListViewModel.getSelectionCount();
            final List<FolderListViewModel.FolderItem> folders = folderListViewModel.folders.getValue();
            // Select-all stays visible while anything is unselected: 3 of 5 selected shows it, 5
            // of 5 hides it, and a null list counts as size 0, so it is hidden.
            selectAllItem.setVisible(selectionCount < (folders == null ? 0 : folders.size()));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        // Clicks that arrive before STARTED or after it fall through and return false.
        if (isStarted()) {
            if (item.getItemId() == R.id.rename) {
                settings.logLabeledEvent(Analytics.FOLDER_SELECTOR, Analytics.RENAME);
                // Takes the first selected uri, which is the only one, because rename is visible
                // only at a count of 1.
                final Uri uri = folderListViewModel.getSelectedUris().iterator().next();
                final Uri parent = folderListViewModel.getCurrentFolder();
                AndroidUtils.showRenameDialog(requireActivity(), recyclerView, uri, parent);
                return true;
            } else if (item.getItemId() == R.id.delete) {
                // Analytics records multi-item and single-item deletes as different events.
                if (folderListViewModel.getSelectionCount() > 1) {
                    settings.logLabeledEvent(Analytics.FOLDER_SELECTOR, Analytics.DELETE_MULTIPLE);
                } else {
                    settings.logLabeledEvent(Analytics.FOLDER_SELECTOR, Analytics.DELETE);
                }
                AndroidUtils.showDeleteDialog(requireActivity(), recyclerView, folderListViewModel.getSelectedUris(), folderListViewModel.getCurrentFolder());
                return true;
            } else if (item.getItemId() == R.id.move) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    // A move is refused if any selected uri is the recording in progress; the
                    // snackbar names that file instead.
                    final Uri stopRecordingFilename = FileSyncCoordinator.findRecordingInProgress(folderListViewModel.application, folderListViewModel.activeRecording, folderListViewModel.selectedUris);
                    if (stopRecordingFilename == null) {
                        ((FileListCallbacks) activity).onMoveRequested(folderListViewModel.getCurrentFolder(), folderListViewModel.getSelectedUris());
                    } else {
                        Snackbar.make(recyclerView, getString(R.string.stopRecordingBeforeMove, FileUtils.getDisplayName(activity, stopRecordingFilename)), Snackbar.LENGTH_LONG).show();
                    }
                }
                return true;
            } else if (item.getItemId() == R.id.copy) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Copy uses the same in-progress-recording check as move, but with its own
                    // message.
                    final Uri stopRecordingFilename = FileSyncCoordinator.findRecordingInProgress(folderListViewModel.application, folderListViewModel.activeRecording, folderListViewModel.selectedUris);
                    if (stopRecordingFilename == null) {
                        ((FileListCallbacks) activity).onCopyRequested(folderListViewModel.getCurrentFolder(), folderListViewModel.getSelectedUris());
                    } else {
                        Snackbar.make(recyclerView, getString(R.string.stopRecordingBeforeCopy, FileUtils.getDisplayName(activity, stopRecordingFilename)), Snackbar.LENGTH_LONG).show();
                    }
                }
                return true;
            } else if (item.getItemId() == R.id.select_all) {
                final List<FolderListViewModel.FolderItem> folders = folderListViewModel.folders.getValue();
                if (folders != null) {
                    // Adds every listed entry's uri, then updateSelection publishes the new
                    // selection once.
                    for (FolderListViewModel.FolderItem folder : folders) {
                        folderListViewModel.selectedUris.add(folder.entry.uri);
                    }
                    folderListViewModel.updateSelection();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.folder_selector_file_list_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem toggleNoMedia = menu.findItem(R.id.toggle_no_media);
        // The title offers the opposite of the current state: an excluded folder shows the include
        // action.
        if (folderListViewModel.isExcludedFromMediaScan()) {
            toggleNoMedia.setTitle(R.string.includeInMediaScan);
        } else {
            toggleNoMedia.setTitle(R.string.excludeFromMediaScan);
        }
        final Location location = folderListViewModel.location;
        Objects.requireNonNull(location);
        // The toggle is hidden for locations that AndroidUtils reports as restricted; location
        // must already be set, which onCreateView does.
        toggleNoMedia.setVisible(!AndroidUtils.isUriRestricted(folderListViewModel.application, location.uri));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (isStarted()) {
            if (item.getItemId() == R.id.create_folder) {
                final FragmentManager fragmentManager = getParentFragmentManager();
                final Uri parent = folderListViewModel.getCurrentFolder();
                // The dialog receives the current folder as EXTRA_DIR, and the parent fragment
                // manager shows it.
                final CreateFolderDialogFragment dialog = new CreateFolderDialogFragment();
                final Bundle args = new Bundle();
                args.putParcelable("EXTRA_DIR", parent);
                dialog.setArguments(args);
                dialog.show(fragmentManager, CreateFolderDialogFragment.TAG);
            } else if (item.getItemId() == R.id.toggle_no_media) {
                // Flips the current exclusion state, logs the matching event, and queues a
                // MediaScanToggleTask with the new state and current folder on fileListModel's
                // executor.
                final boolean shouldExcludeFromMediaScan = !folderListViewModel.isExcludedFromMediaScan();
                if (shouldExcludeFromMediaScan) {
                    settings.logLabeledEvent(Analytics.FOLDER_SELECTOR, Analytics.EXCLUDE_FROM_MEDIA_SCAN);
                    fileListModel.executor.execute(new MediaScanToggleTask(fileListModel, true, folderListViewModel.getCurrentFolder()));
                } else {
                    settings.logLabeledEvent(Analytics.FOLDER_SELECTOR, Analytics.INCLUDE_IN_MEDIA_SCAN);
                    fileListModel.executor.execute(new MediaScanToggleTask(fileListModel, false, folderListViewModel.getCurrentFolder()));
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The application context must be an AppComponent2, or this cast throws
        // ClassCastException.
        settings = ((AppComponent2) requireContext().getApplicationContext()).serviceLocator.analytics;
        permissionHelper = ((AppComponent2) requireContext().getApplicationContext()).serviceLocator.storageFolders;
        fileListModel = new ViewModelProvider(requireActivity()).get(FileListViewModel.class);
        final RenameViewModel renameViewModel = new ViewModelProvider(requireActivity()).get(RenameViewModel.class);
        final SelectionViewModel selectionViewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
        // Passing this instead of the activity gives each fragment instance its own folder list
        // model.
        folderListViewModel = new ViewModelProvider(this).get(FolderListViewModel.class);
        folderListViewModel.location = getExtraLocation();
        // Shares the activity-level file list state with the fragment's model.
        folderListViewModel.fileListState = fileListModel.fileListState;
        final FragmentActivity activity = requireActivity();
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_FILE_LIST_NEEDS_REFRESH");
            // Paired with the unregister in onDestroyView, so each created view has exactly one
            // registration.
            LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, filter);
        }
        final View view = inflater.inflate(R.layout.folder_selector_folder_list_fragment, container, false);
        loadingProgress = view.findViewById(R.id.loading_progress);
        emptyView = view.findViewById(R.id.empty_view);
        emptyViewText = view.findViewById(R.id.empty_view_text);
        emptyViewPermissionsRequest = view.findViewById(R.id.empty_view_permissions_request);
        recyclerView = view.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Returning true makes changed items rebind in the same holder instead of cross-fading
        // between an old and a new one.
        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
                return true;
            }
        };
        recyclerView.setItemAnimator(itemAnimator);
        // The third argument is true only outside move/copy mode.
        final FolderSelectorAdapter adapter = new FolderSelectorAdapter(activity, getViewLifecycleOwner(), !fileListModel.isInMoveCopyMode(), this);
        recyclerView.setAdapter(adapter);

        emptyViewPermissionsRequest.setOnClickListener(new PermissionRequestClickListener(this));

        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are not
        // duplicated when the view is recreated.
        folderListViewModel.folders.observe(getViewLifecycleOwner(), new FolderObserver(this, adapter));
        folderListViewModel.errors.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        folderListViewModel.loading.observe(getViewLifecycleOwner(), new FolderLoadingObserver(this));
        folderListViewModel.selection.observe(getViewLifecycleOwner(), new SelectionObserver(this, adapter));

        fileListModel.transferRequest.observe(getViewLifecycleOwner(), new PathObserver(this, adapter));
        // One RefreshObserver instance serves four sources: file list refresh events, rename
        // results and selection changes from the activity-scoped models.
        final RefreshObserver refreshObserver = new RefreshObserver(this);
        fileListModel.refreshEvents.observe(getViewLifecycleOwner(), refreshObserver);
        fileListModel.locations.observe(getViewLifecycleOwner(), new StorageObserver(this));
        renameViewModel.uriObservable.observe(getViewLifecycleOwner(), refreshObserver);
        selectionViewModel.selectionChanged.observe(getViewLifecycleOwner(), refreshObserver);

        // Shows the spinner on first creation if no folders are loaded yet, and starts a load.
        refreshEmptyState();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RecorderHelpers.onPermissionsResult(requireContext(), settings, permissionHelper, requestCode, permissions, grantResults);

        // For request code 5, a refusal of storage permission posts PermissionResultCallback to
        // the main thread.
        if (requestCode == 5
                && !RecorderHelpers.hasStoragePermission(requireContext())) {
            RecorderHelpers.runOnMainThread(new PermissionResultCallback(this));
        }
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            refreshEmptyState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while away are picked up.
        refreshEmptyState();
    }

    private boolean isStarted() {
        // STARTED or RESUMED counts as started.
        return getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
    }

    /**
     * A tap opens a folder through the host activity; while items are selected, or on a file, it
     * toggles the item's selection instead (only outside move/copy mode).
     */
    @Override
    public void onItemClick(@NonNull final FolderListViewModel.FolderItem item) {
        if (!isStarted()) {
            return;
        }
        // A tap goes to the host activity only when nothing is selected and the entry is
        // selectable. Otherwise, outside move/copy mode, it toggles the entry's selection; in
        // move/copy mode it does nothing.
        if (folderListViewModel.getSelectionCount() == 0 && item.entry.isSelectable) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                ((FileListCallbacks) activity).onRenameRequested(item.entry.uri, item.entry.name);
            }
        } else if (!fileListModel.isInMoveCopyMode()) {
            folderListViewModel.toggleSelection(item.entry.uri);
        }
    }

    @Override
    public void onItemToggleSelectionClick(@NonNull final FolderListViewModel.FolderItem item) {
        // Uses the same guards as long-click: started, and not in move/copy mode.
        if (isStarted() && !fileListModel.isInMoveCopyMode()) {
            folderListViewModel.toggleSelection(item.entry.uri);
        }
    }

    @Override
    public boolean onItemLongClick(@NonNull final FolderListViewModel.FolderItem item) {
        // Returns true only when the selection was toggled; otherwise false leaves the long-press
        // unconsumed.
        if (isStarted() && !fileListModel.isInMoveCopyMode()) {
            folderListViewModel.toggleSelection(item.entry.uri);
            return true;
        }
        return false;
    }

    /**
     * The host activity must implement this interface, because the handlers cast getActivity() to
     * it and would throw ClassCastException otherwise.
     */
    public interface FileListCallbacks {
        void onRenameRequested(@NonNull Uri parent, @NonNull String filename);

        void onMoveRequested(@NonNull Uri parent, @NonNull Collection<Uri> selectedUris);

        void onCopyRequested(@NonNull Uri parent, @NonNull Collection<Uri> selectedUris);
    }
}
