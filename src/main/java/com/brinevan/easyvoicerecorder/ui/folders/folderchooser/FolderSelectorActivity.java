/*
 * Lets the user browse storage locations and nested folders, and choose a destination folder for a
 * move or copy. Navigation is a fragment back stack in one container: the location list sits at
 * the bottom, showLocationFragment replaces the container's content with a folder listing, and
 * pushFolderFragment hides the current listing and adds a child listing. Each push records a
 * breadcrumb title that the toolbar spinner adapter reads back. FileListViewModel holds the shared
 * state (transfer request, move/copy flags, progress, results), and onCreate subscribes observers
 * to it. updateUi recomputes the toolbar, status bar and three floating buttons from that state,
 * the back stack and the current action mode.
 */
package com.brinevan.easyvoicerecorder.ui.folders.folderchooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import unnamed.AddNewLocationClickListener;
import unnamed.AndroidUtils;
import unnamed.BackStackChangeListener;
import unnamed.CreateFolderDialogFragment;
import unnamed.CreateFolderRunnable;
import unnamed.FileListViewModel;
import unnamed.FileOperationErrorCallback;
import unnamed.FileSyncCoordinator;
import unnamed.FileUtils;
import unnamed.FolderEmptyStateObserver;
import unnamed.FolderCreatedObserver;
import unnamed.FolderCreationFailedObserver;
import unnamed.FolderListObserver;
import unnamed.FolderLocationsObserver;
import unnamed.FolderSelectorCallback;
import unnamed.FolderSelectorClickListener;
import unnamed.FolderSelectorFileListFragment;
import unnamed.FolderSelectorLocationFragment;
import unnamed.GoogleApplication;
import unnamed.ItemSelectedListener;
import unnamed.Location;
import unnamed.Logger;
import unnamed.MoveCopyClickListener;
import unnamed.OnceResult;
import unnamed.RecorderHelpers;
import unnamed.RenameViewModel;
import unnamed.SelectedCountObserver;
import unnamed.SelectionChangedObserver;
import unnamed.SelectionViewModel;
import unnamed.StorageFolderManager;
import unnamed.StringHelper;
import unnamed.TransferCompletedObserver;
import unnamed.TransferProgressDialogFragment;
import unnamed.TransferRequest;
import unnamed.TransferRequestObserver;
import unnamed.UnsupportedFolderObserver;

public class FolderSelectorActivity extends AppCompatActivity implements
        FolderSelectorLocationFragment.FolderPickListener,
        FolderSelectorFileListFragment.FileListCallbacks,
        CreateFolderDialogFragment.OnFolderCreateListener,
        TransferProgressDialogFragment.Listener {
    public static final int ZERO = 0;

    public CoordinatorLayout coordinatorLayout;
    public FloatingActionButton fab;
    public ExtendedFloatingActionButton moveCopyFab;
    public ExtendedFloatingActionButton addNewLocationFab;
    public Spinner toolbarSpinner;
    public Drawable toolbarBackground;
    /**
     * Breadcrumb adapter for the toolbar spinner. Its item count follows the back stack, so it
     * must be notified after each back stack change, which updateUi does.
     */
    public FolderSpinnerAdapter spinnerAdapter;
    public FileListViewModel folderViewModel;
    /**
     * Status bar color read in onCreate before anything recolors it, so updateUi can restore it
     * once action mode and move/copy mode end.
     */
    public int statusBarColor;
    /**
     * Set and cleared only by the action mode callbacks below. While non-null, updateUi hides both
     * the folder button and the move/copy button and uses the action mode color for the status
     * bar.
     */
    @Nullable
    public ActionMode actionMode;

    /**
     * The initial folder may be null. onCreate reads the extra only on a fresh creation and
     * ignores it when null.
     */
    public static void start(Context context, @Nullable Uri initialFolder) {
        final Intent intent = new Intent(context, FolderSelectorActivity.class);
        intent.putExtra("EXTRA_INITIAL_FOLDER", initialFolder);
        context.startActivity(intent);
    }

    /**
     * Stores a MOVE request in the view model. Finishing the action mode afterwards triggers
     * onSupportActionModeFinished, whose updateUi call then sees the new request and shows the
     * move/copy button.
     */
    @Override
    public void onMoveRequested(Uri sourceDocumentId, Collection<Uri> sourceUris) {
        folderViewModel.transferRequest.setValue(new TransferRequest(TransferRequest.TransferType.MOVE, sourceDocumentId, sourceUris));
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Returns the location of the last folder listing in the fragment manager's list, or null when
     * only the location list exists. Hidden listings stay in that list because pushFolderFragment
     * hides them rather than removing them.
     */
    @Nullable
    public final Location getCurrentLocation() {
        final List<Location> locations = new ArrayList<>();

        final List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment instanceof FolderSelectorFileListFragment) {
                final FolderSelectorFileListFragment frag = (FolderSelectorFileListFragment) fragment;
                locations.add(frag.getExtraLocation());

            }
        }

        if (!locations.isEmpty()) {
            return locations.get(locations.size() - 1);
        }
        return null;
    }

    /**
     * The current fragment is hidden, not replaced, so it keeps its state and reappears when this
     * transaction is popped from the back stack.
     */
    public final void pushFolderFragment(Uri documentId, String displayName) {
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Fragment open transition
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        if (currentFrag != null) {
            // Hide the current fragment, which must belong to the same fragment manager.
            ft.hide(currentFrag);
        }
        // Pushed folders are always typed as regular folders, whatever the storage type of the
        // location they were reached from.
        Location location = new Location(Location.StorageType.REGULAR_FOLDER, documentId, displayName);
        Fragment newFrag = new FolderSelectorFileListFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_LOCATION", location);
        newFrag.setArguments(args);
        ft.add(R.id.fragment_container, newFrag);

        ft.addToBackStack(null);
        // FolderSpinnerAdapter.getItem reads this title back, so it must not be null, or
        // requireNonNull there throws.
        ft.setBreadCrumbTitle(displayName);
        ft.commit();
    }

    /**
     * Unlike pushFolderFragment, this replaces everything in the container, so the location list
     * is removed until this entry is popped. The entry's title comes from the location's display
     * name.
     */
    public final void showLocationFragment(Location location) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Fragment open transition
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Fragment newFrag = new FolderSelectorFileListFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_LOCATION", location);
        newFrag.setArguments(args);
        ft.replace(R.id.fragment_container, newFrag);

        ft.addToBackStack(null);
        String title = location.getDisplayName(this);
        ft.setBreadCrumbTitle(title);

        ft.commit();
    }

    /**
     * Must run after every change to the back stack, action mode or move/copy state, since it
     * derives all toolbar and button visibility from them and keeps none of its own.
     */
    public final void updateUi() {
        final ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);

        // With at least one back stack entry, the breadcrumb spinner replaces the title. The
        // adapter has count+1 items, so selecting index count picks the newest crumb. With two
        // entries, items 0 to 2 exist and item 2 is selected.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            toolbarSpinner.setSelection(getSupportFragmentManager().getBackStackEntryCount());
            spinnerAdapter.notifyDataSetChanged();
        } else {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);

            // The title applies only at the bottom of the stack. Either move/copy flag shows the
            // destination prompt, and it takes priority over the locations title.
            if (folderViewModel.isInMoveCopyMode()) {
                setTitle(R.string.selectDestination);
            } else if (folderViewModel.moveCopyFromIntent) {
                setTitle(R.string.selectDestination);
            } else if (folderViewModel.isShowingLocations()) {
                setTitle(R.string.locations);
            } else {
                setTitle(R.string.selectFolder);
            }
        }

        // This local is a color and shadows the actionMode field; the field is read as
        // this.actionMode below.
        final int actionMode = RecorderHelpers.getThemeColor(this, R.attr.actionModeBackground);

        // The status bar takes the action mode color during an action mode or either move/copy
        // flag. The toolbar background below depends only on the move/copy flags.
        if (this.actionMode != null || folderViewModel.isInMoveCopyMode() || folderViewModel.moveCopyFromIntent) {
            getWindow().setStatusBarColor(actionMode);
        } else {
            getWindow().setStatusBarColor(statusBarColor);
        }

        if (folderViewModel.isInMoveCopyMode() || folderViewModel.moveCopyFromIntent) {
            actionBar.setBackgroundDrawable(new ColorDrawable(actionMode));
        } else {
            actionBar.setBackgroundDrawable(toolbarBackground);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The folder button shows only over a folder listing, with no action mode and not in
        // move/copy mode.
        boolean inSelectFolder = fragment instanceof FolderSelectorFileListFragment
                && this.actionMode == null
                && !folderViewModel.isInMoveCopyMode();

        if (inSelectFolder) {
            fab.show();
        } else {
            fab.hide();
        }

        TransferRequest transferRequest = folderViewModel.transferRequest.getValue();
        // The move/copy button needs a pending transfer request and a folder listing on top. Its
        // label and icon follow the request type: MOVE gets the paste icon, and any other type
        // gets the copy label and icon.
        boolean inMoveCopy = fragment instanceof FolderSelectorFileListFragment
                && this.actionMode == null && transferRequest != null;
        if (inMoveCopy) {
            moveCopyFab.show();

            if (transferRequest.type == TransferRequest.TransferType.MOVE) {
                moveCopyFab.setText(getString(R.string.moveOrCopyToHere, getString(R.string.moveItems)));
                moveCopyFab.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bt_content_paste_24dp));
            } else {
                moveCopyFab.setText(getString(R.string.moveOrCopyToHere, getString(R.string.copyItems)));
                moveCopyFab.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bt_content_copy_24dp));
            }
        } else {
            moveCopyFab.hide();
        }

        // The add-location button shows only while the location list is on top and the view model
        // reports it is showing locations.
        if (fragment instanceof FolderSelectorLocationFragment && folderViewModel.isShowingLocations()) {
            addNewLocationFab.show();
        } else {
            addNewLocationFab.hide();
        }
    }

    @Override
    public void onSupportActionModeStarted(ActionMode modeHandle) {
        this.actionMode = modeHandle;
        updateUi();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode modeHandle) {
        this.actionMode = null;
        updateUi();
    }

    @Override
    public void onFolderCreated(Uri parentDocumentId, String folderName) {
        final FileListViewModel viewModel = folderViewModel;
        viewModel.executor.execute(new CreateFolderRunnable(viewModel, parentDocumentId, folderName));
    }

    @Override
    public void onFolderPicked(Location location) {
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            showLocationFragment(location);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                final FileListViewModel viewModel = folderViewModel;
                final Uri treeUri = data.getData();
                Objects.requireNonNull(viewModel);
                if (treeUri.getAuthority().equals("com.android.providers.downloads.documents")) {
                    viewModel.unsupportedFolder.postValue(new OnceResult<>());
                } else {
                    viewModel.locationStore.persistFolder(treeUri, !viewModel.isInMoveCopyMode());
                }

                // The activity finishes only when the tree was persisted outside move/copy mode. A
                // downloads-provider tree or an active move/copy keeps it open. A cancelled picker
                // is ignored silently, and any other result code is logged.
                final FileListViewModel currentViewModel = folderViewModel;
                final Uri pickedUri = data.getData();
                Objects.requireNonNull(currentViewModel);
                if (!(pickedUri.getAuthority().equals("com.android.providers.downloads.documents")
                        || currentViewModel.isInMoveCopyMode())) {
                    finish();
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Logger.logError("Couldn't open document tree: result code: " + resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (folderViewModel != null && folderViewModel.isInMoveCopyMode() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            folderViewModel.cancelMoveCopy();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.folder_selector_activity);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        statusBarColor = AndroidUtils.getStatusBarColor(this, (AppBarLayout) findViewById(R.id.appbar_layout));
        toolbarBackground = findViewById(R.id.toolbar).getBackground();

        final ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_bt_close_24dp);
        final ActionBar customViewActionBar = getSupportActionBar();
        Objects.requireNonNull(customViewActionBar);
        customViewActionBar.setDisplayHomeAsUpEnabled(true);

        // All three view models are scoped to this activity, so its fragments can share the same
        // instances.
        folderViewModel = new ViewModelProvider(this).get(FileListViewModel.class);
        final RenameViewModel renameViewModel = new ViewModelProvider(this).get(RenameViewModel.class);
        final SelectionViewModel selectionViewModel = new ViewModelProvider(this).get(SelectionViewModel.class);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        fab = findViewById(R.id.fab);
        moveCopyFab = findViewById(R.id.move_copy_extended_fab);
        addNewLocationFab = findViewById(R.id.add_new_location_extended_fab);

        final LayoutInflater inflater = LayoutInflater.from(this);
        spinnerAdapter = new FolderSpinnerAdapter(inflater, new FragmentManagerHolder());

        final ActionBar themedActionBar = getSupportActionBar();
        Objects.requireNonNull(themedActionBar);
        final Context actionBarContext = themedActionBar.getThemedContext();
        // The spinner uses the action bar's themed context so its views match the toolbar theme.
        final AppCompatSpinner spinner = new AppCompatSpinner(actionBarContext, null);
        spinner.setAdapter(spinnerAdapter);
        AndroidUtils.configureSpinner(this, spinner, 6);
        spinner.setOnItemSelectedListener(new ItemSelectedListener(this));
        toolbarSpinner = spinner;
        final ActionBar spinnerActionBar = getSupportActionBar();
        Objects.requireNonNull(spinnerActionBar);
        // -2 is WRAP_CONTENT for both width and height. The spinner stays hidden until updateUi
        // enables the custom view.
        spinnerActionBar.setCustomView(toolbarSpinner, new Toolbar.LayoutParams(-2, -2));

        fab.setOnClickListener(new FolderSelectorClickListener(this));
        moveCopyFab.setOnClickListener(new MoveCopyClickListener(this));
        addNewLocationFab.setOnClickListener(new AddNewLocationClickListener(this));

        // After recreation the fragment manager restores the container's fragment, so the location
        // list is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_container, new FolderSelectorLocationFragment());
            ft.commit();
        }

        folderViewModel.transferRequest.observe(this, new TransferRequestObserver(this));
        folderViewModel.locations.observe(this, new FolderLocationsObserver(this));
        folderViewModel.folderList.observe(this, new FolderListObserver(this));
        folderViewModel.unsupportedFolder.observe(this, new UnsupportedFolderObserver(this));
        renameViewModel.renameResult.observe(this, new FolderSelectorCallback(this));
        selectionViewModel.selectionChanged.observe(this, new SelectionChangedObserver(this));
        folderViewModel.fileListState.folderCreated.observe(this, new FolderCreatedObserver(this));
        folderViewModel.fileListState.folderCreationFailed.observe(this, new FolderCreationFailedObserver(this));
        folderViewModel.fileListState.transferCompleted.observe(this, new TransferCompletedObserver(this));
        folderViewModel.fileListState.transferFailed.observe(this, new FileOperationErrorCallback(this));

        // Drives the progress dialog from the transfer state. A null state dismisses any dialog
        // that exists. A non-null state creates a non-cancelable dialog, tagged for lookup, when
        // none exists; otherwise it updates the existing dialog.
        folderViewModel.fileListState.transferProgress.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                final FileSyncCoordinator.TransferState transferState = (FileSyncCoordinator.TransferState) value;
                final FragmentManager fm = getSupportFragmentManager();
                final String tag = TransferProgressDialogFragment.TAG;
                final TransferProgressDialogFragment progressFragment = (TransferProgressDialogFragment) fm.findFragmentByTag(tag);

                if (transferState == null) {
                    if (progressFragment != null) {
                        dismissWhenResumed(FolderSelectorActivity.this.findViewById(R.id.coordinator_layout), fm);
                    }
                } else {
                    if (progressFragment == null) {
                        final TransferRequest request = transferState.request;
                        final TransferProgressDialogFragment fragment = new TransferProgressDialogFragment();
                        final Bundle args = new Bundle();
                        args.putParcelable("BUNDLE_SOURCE_REQUEST", request);
                        fragment.setArguments(args);
                        fragment.setCancelable(false);
                        fragment.show(fm, tag);
                    } else {
                        final Uri uri = transferState.uri;
                        final long bytesDone = transferState.bytesDone;
                        final long totalBytes = transferState.totalBytes;
                        // Updates are skipped until the dialog's views exist. The next non-null
                        // state after that fills them in.
                        if (progressFragment.viewsCreated) {
                            // Progress is the byte fraction scaled by 10000. For 2500 of 10000
                            // bytes that is 0.25, giving 2500. An unknown or zero total gives 0
                            // and shows "---" as the total.
                            final float fraction = totalBytes > 0L ? (float) bytesDone / totalBytes : 0.0F;
                            progressFragment.progressBar.setProgress((int) (fraction * 10000.0F));
                            progressFragment.bytesDoneText.setText(progressFragment.sizeFormatter.format(bytesDone));
                            progressFragment.totalBytesText.setText(totalBytes > 0L
                                    ? progressFragment.sizeFormatter.format(totalBytes) : "---");
                            // The path is rebuilt only when the file changes, since it queries
                            // display names for every folder level.
                            if (!Objects.equals(progressFragment.currentUri, uri)) {
                                final TextView pathText = progressFragment.pathText;
                                final Context context = progressFragment.requireContext();
                                // Index 0 of the path is the root, so the loop starts at 1. For
                                // [root, A, B] the text is "A/B". When no path from the root is
                                // found, only the file's own display name is shown.
                                final List<Uri> path = FileUtils.getPathFromRoot(context, progressFragment.rootUri, uri);
                                final String pathString;
                                if (path == null) {
                                    pathString = FileUtils.getDisplayName(context, uri);
                                } else {
                                    // Join the display names of every folder below the root.
                                    final StringBuilder builder = new StringBuilder();
                                    for (int i = 1; i < path.size(); i++) {
                                        builder.append(FileUtils.getDisplayName(context, path.get(i)));
                                        if (i < path.size() - 1) {
                                            builder.append('/');
                                        }
                                    }
                                    pathString = builder.toString();
                                }
                                pathText.setText(pathString);
                                progressFragment.currentUri = uri;
                            }
                        }
                    }
                }
            }

            // Recurses through postOnAnimation instead of looping, so each frame's dismissal can
            // complete first. It stops when no tagged dialog remains or the activity drops below
            // STARTED. Failures are logged, not thrown.
            public final void dismissWhenResumed(View coordinatorLayout, FragmentManager fm) {
                // Keeps dismissing on each animation frame until no progress dialog remains.
                try {
                    if (FolderSelectorActivity.this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        final DialogFragment progressFragment = (TransferProgressDialogFragment) fm.findFragmentByTag(TransferProgressDialogFragment.TAG);
                        if (progressFragment != null) {
                            progressFragment.dismiss();
                            coordinatorLayout.postOnAnimation(() -> {
                                dismissWhenResumed(coordinatorLayout, fm);
                            });
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });

        folderViewModel.fileListState.emptyState.observe(this, new FolderEmptyStateObserver(this));
        folderViewModel.fileListState.selectedCount.observe(this, new SelectedCountObserver(this));

        // Intent extras are applied only on a fresh start. After recreation the restored back
        // stack and view model already hold this state.
        if (savedInstanceState == null) {
            if (getIntent().getParcelableExtra("EXTRA_INITIAL_FOLDER") != null) {
                final Uri treeUri = Objects.requireNonNull((Uri) getIntent().getParcelableExtra("EXTRA_INITIAL_FOLDER"));
                final StorageFolderManager.FolderMatch matchingLocation = ((GoogleApplication)
                        getApplication()).serviceLocator.storageFolders.findLocation(true, treeUri);
                // Rebuilds the stack down to the initial folder: the matching location first, then
                // one pushed listing per remaining URI. For uris [first, A, B], the back stack
                // ends with three entries.
                if (matchingLocation != null) {
                    showLocationFragment(matchingLocation.location);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Each transaction is executed at once so the next one sees it as the current
                    // fragment to hide. It also makes the back stack count correct before updateUi
                    // runs.
                    fragmentManager.executePendingTransactions();

                    for (int i = 1; i < matchingLocation.uris.size(); ++i) {
                        Uri uri = matchingLocation.uris.get(i);
                        pushFolderFragment(uri, FileUtils.getDisplayName(this, uri));
                        FragmentManager pushedFragmentManager = getSupportFragmentManager();
                        pushedFragmentManager.executePendingTransactions();
                    }
                }
            }

            // The extra must hold a TransferRequest. If it is present but null, requireNonNull
            // throws. Setting moveCopyFromIntent makes updateUi show the destination title and
            // colors.
            if (getIntent().hasExtra("EXTRA_INITIAL_MOVE_COPY_REQUEST")) {
                final TransferRequest transferRequest = Objects.requireNonNull(
                        (TransferRequest) getIntent().getParcelableExtra("EXTRA_INITIAL_MOVE_COPY_REQUEST"));
                folderViewModel.moveCopyFromIntent = true;
                folderViewModel.transferRequest.setValue(transferRequest);
            }
        }

        // The listener is added only after the initial transactions have been executed, so they do
        // not reach it. The explicit updateUi call below covers them.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final BackStackChangeListener backStackChangeListener = new BackStackChangeListener(this);
        fragmentManager.addOnBackStackChangedListener(backStackChangeListener);

        updateUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In move/copy mode the toolbar's home button cancels the operation. Otherwise the click
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            if (folderViewModel.isInMoveCopyMode()) {
                folderViewModel.cancelMoveCopy();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTransferCancelled() {
        folderViewModel.fileListState.cancelRequested.set(true);
    }

    @Override
    public void onCopyRequested(Uri sourceDocumentId, Collection<Uri> sourceUris) {
        folderViewModel.transferRequest.setValue(new TransferRequest(TransferRequest.TransferType.COPY, sourceDocumentId, sourceUris));
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onRenameRequested(Uri documentId, String displayName) {
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            pushFolderFragment(documentId, displayName);
        }
    }

    public final class FragmentManagerHolder {
    }

    /**
     * Position 0 is the locations label, and position n is the breadcrumb of back stack entry n-1.
     * With three entries there are four items. The adapter is an inner class, so it reads the
     * activity's fragment manager directly.
     */
    public final class FolderSpinnerAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public final FragmentManagerHolder holder;

        public FolderSpinnerAdapter(LayoutInflater inflater, FragmentManagerHolder holder) {
            this.inflater = inflater;
            this.holder = holder;
        }

        /**
         * Recycles convertView when given. Both layouts passed in must have a TextView as their
         * root, or the casts fail.
         */
        public final View createItemView(int position, View convertView, ViewGroup parent, @LayoutRes int layoutRes) {
            final TextView view;
            if (convertView == null) {
                view = (TextView) inflater.inflate(layoutRes, parent, false);
            } else {
                view = (TextView) convertView;
            }
            view.setText(getItem(position));
            return view;
        }

        @Override
        public int getCount() {
            return getSupportFragmentManager().getBackStackEntryCount() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getItem(int position) {
            if (position > 0) {
                final CharSequence title = getSupportFragmentManager()
                        .getBackStackEntryAt(position - 1).getBreadCrumbTitle();
                Objects.requireNonNull(title);
                return title.toString();
            } else {
                return getString(R.string.locations);
            }
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent,
                    android.R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            final View v = createItemView(position, convertView, parent,
                    R.layout.folder_selector_toolbar_spinner_title);
            TextView tv = (TextView) v;
            tv.setTextColor(Color.WHITE);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            return v;
        }
    }
}
