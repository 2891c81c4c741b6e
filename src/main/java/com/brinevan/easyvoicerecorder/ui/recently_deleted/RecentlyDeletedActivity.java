/*
 * Lists recently deleted recordings and lets the user recover them or delete them permanently
 * through a multi-select action mode. The view model holds the items, the selection, the counts
 * and an executor, and this activity observes four of its streams through dedicated observer
 * classes. Menu clicks take a snapshot of the selection and open a confirmation dialog. The
 * dialog's listener callbacks then queue restore or delete runnables on the view model's executor.
 * The selection is cleared whenever the action mode ends.
 */
package com.brinevan.easyvoicerecorder.ui.recently_deleted;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import unnamed.Analytics;
import unnamed.AndroidUtils;
import unnamed.AnalyticsLogger;
import unnamed.DeleteDialogFragment;
import unnamed.DeleteFilesRunnable;
import unnamed.EmptyStateObserver;
import unnamed.GoogleApplication;
import unnamed.LoadingObserver;
import unnamed.MessageObserver;
import unnamed.RecentlyDeletedAdapter;
import unnamed.RecentlyDeletedItemsObserver;
import unnamed.RecentlyDeletedManager;
import unnamed.RecentlyDeletedViewModel;
import unnamed.RecorderHelpers;
import unnamed.RecoverDialogFragment;
import unnamed.RestoreFilesRunnable;

public class RecentlyDeletedActivity extends AppCompatActivity implements RecentlyDeletedAdapter.Listener,
        ActionMode.Callback, RecoverDialogFragment.Listener, DeleteDialogFragment.Listener {
    /**
     * Analytics logger from the application's service locator, used to tag recover and delete
     * actions as single or multiple.
     */
    public AnalyticsLogger tracker;
    public RecentlyDeletedViewModel viewModel;
    public RecyclerView recyclerView;
    public View emptyView;
    public View loadingView;
    /**
     * Cleared in onDestroyActionMode; it is null whenever no selection mode is active.
     */
    public ActionMode actionMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recently_deleted_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.setAppBarInsets(this, findViewById(R.id.appbar_layout));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);

        // Casts the application context, so the app's Application class must be GoogleApplication.
        tracker = ((GoogleApplication) (getApplicationContext())).serviceLocator.analytics;

        // Scoped to this activity, so items and selection survive configuration changes.
        viewModel = new ViewModelProvider(this).get(RecentlyDeletedViewModel.class);

        final CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator_layout);

        loadingView = findViewById(R.id.loading_progress);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Returning true makes change animations reuse the same view holder instead of
        // cross-fading two copies, so a row updates in place when its selection changes.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });

        final RecentlyDeletedAdapter adapter = new RecentlyDeletedAdapter(this, this);
        recyclerView.setAdapter(adapter);

        // Every observer is bound to this activity's lifecycle, so updates stop when it is stopped
        // or destroyed.
        viewModel.items.observe(this, new RecentlyDeletedItemsObserver(this, adapter));
        viewModel.emptyState.observe(this, new EmptyStateObserver(this, adapter));
        viewModel.loadingState.observe(this, new LoadingObserver(this, coordinatorLayout));
        viewModel.snackbarMessage.observe(this, new MessageObserver(this, coordinatorLayout));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner is shown only when nothing has been counted yet, so refreshing a populated
        // list does not flash the loading state.
        if (viewModel.totalCount <= 0) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }

        // Refreshes on every resume, so files deleted or recovered elsewhere show up when the
        // screen returns.
        viewModel.refresh();
    }

    @Override
    public void onSupportActionModeStarted(ActionMode actionMode) {
        final Window window = getWindow();
        // Matches the status bar to the action mode bar; onSupportActionModeFinished puts back
        // colorPrimarySurface.
        window.setStatusBarColor(RecorderHelpers.getThemeColor(this, R.attr.actionModeBackground));
    }

    @Override
    public void onSupportActionModeFinished(ActionMode actionMode) {
        final Window window = getWindow();
        window.setStatusBarColor(RecorderHelpers.getThemeColor(this, R.attr.colorPrimarySurface));
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        final RecentlyDeletedViewModel model = viewModel;
        // Clearing the selection and republishing the items removes the selected highlight from
        // every row once the mode closes.
        model.selectedFiles.clear();
        model.updateItems();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.recently_deleted_context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        AndroidUtils.tintMenuIcons(menu, RecorderHelpers.getThemeColor(this, R.attr.colorOnPrimary));

        // Plural title built from the selection size, such as "3 selected" for three files.
        actionMode.setTitle(getResources().getQuantityString(
                R.plurals.selected, viewModel.getSelectedCount(), viewModel.getSelectedCount()));

        // Recover and delete are hidden when nothing is selected. Select-all is hidden once the
        // selection reaches totalCount; for example, it is hidden when 5 of 5 are selected.
        menu.findItem(R.id.recover).setVisible(viewModel.getSelectedCount() > 0);
        menu.findItem(R.id.delete).setVisible(viewModel.getSelectedCount() > 0);
        menu.findItem(R.id.select_all).setVisible(viewModel.getSelectedCount() < viewModel.totalCount);

        return true;
    }

    /**
     * Acts only while the activity is at least STARTED, because showing a DialogFragment after its
     * state has been saved throws. Returns false in any other state and for unknown item ids.
     * Recover and delete receive the given selectedItems snapshot, not the live set.
     */
    public final boolean handleMenuItem(MenuItem menuItem, Collection<RecentlyDeletedManager.RecentlyDeletedFile> selectedItems) {
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            switch (menuItem.getItemId()) {
                case R.id.recover: {
                    // A selection of one or zero is logged as a single recover.
                    if (viewModel.getSelectedCount() > 1) {
                        tracker.logLabeledEvent(Analytics.CATEGORY_RECENTLY_DELETED, Analytics.RECOVER_MULTIPLE);
                    } else {
                        tracker.logLabeledEvent(Analytics.CATEGORY_RECENTLY_DELETED, Analytics.RECOVER_SINGLE);
                    }

                    // An empty selection opens no dialog, but the click still counts as handled.
                    if (!selectedItems.isEmpty()) {
                        final FragmentManager sfm = getSupportFragmentManager();
                        final RecoverDialogFragment dialogFragment = new RecoverDialogFragment();

                        final Bundle arguments = new Bundle();
                        // The dialog gets a fresh ArrayList copy of the selection, so it can be
                        // put into the Bundle as a parcelable list.
                        arguments.putParcelableArrayList("EXTRA_ITEMS_TO_RECOVER",
                                new ArrayList<>(selectedItems));

                        dialogFragment.setArguments(arguments);

                        dialogFragment.show(sfm, RecoverDialogFragment.tag);
                    }
                    return true;
                }
                case R.id.delete: {
                    if (viewModel.getSelectedCount() > 1) {
                        tracker.logLabeledEvent(Analytics.CATEGORY_RECENTLY_DELETED, Analytics.DELETE_MULTIPLE);
                    } else {
                        tracker.logLabeledEvent(Analytics.CATEGORY_RECENTLY_DELETED, Analytics.DELETE_SINGLE);
                    }

                    if (!selectedItems.isEmpty()) {
                        final FragmentManager sfm = getSupportFragmentManager();
                        final DeleteDialogFragment dialogFragment = new DeleteDialogFragment();

                        final Bundle arguments = new Bundle();
                        arguments.putParcelableArrayList("EXTRA_FILEITEMS_TO_DELETE",
                                new ArrayList<>(selectedItems));

                        dialogFragment.setArguments(arguments);

                        dialogFragment.show(sfm, DeleteDialogFragment.tag);
                    }
                    return true;
                }
                case R.id.select_all: {
                    final RecentlyDeletedViewModel model = viewModel;
                    // Adds the file of each FileItem in the current list; other list item types
                    // are skipped. Nothing happens before the first item list has been published.
                    final List<RecentlyDeletedViewModel.ListItem> list = model.items.getValue();
                    if (list != null) {
                        for (RecentlyDeletedViewModel.ListItem listItem : list) {
                            if (listItem instanceof RecentlyDeletedViewModel.FileItem) {
                                model.selectedFiles.add(((RecentlyDeletedViewModel.FileItem) listItem).file);
                            }
                        }
                        model.updateItems();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Copies the selection into an unmodifiable set, so later changes to selectedFiles, such
        // as clearing it when the mode ends, do not affect what the dialogs receive.
        return handleMenuItem(menuItem, Collections.unmodifiableSet(new HashSet<>(viewModel.selectedFiles)));
    }

    @Override
    public void onConfirmRecover(Collection<RecentlyDeletedManager.RecentlyDeletedFile> recentlyDeletedFileList) {
        final RecentlyDeletedViewModel model = viewModel;
        // The restore is handed to the view model's executor instead of running inline on this
        // callback's thread.
        model.executor.execute(new RestoreFilesRunnable(model, recentlyDeletedFileList));
    }

    @Override
    public void onConfirmDelete(Collection<RecentlyDeletedManager.RecentlyDeletedFile> recentlyDeletedFileList) {
        final RecentlyDeletedViewModel model = viewModel;
        // The permanent delete also runs through the view model's executor.
        model.executor.execute(new DeleteFilesRunnable(model, recentlyDeletedFileList));
    }
}
