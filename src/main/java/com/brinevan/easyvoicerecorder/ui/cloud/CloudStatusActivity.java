/*
 * Shows the state of cloud uploads: either a list of destinations that can be configured, or the
 * active destination together with recent upload activity. CloudStatusViewModel owns the data as
 * LiveData and refreshes it on its executor when shared preferences change and when local
 * broadcasts about cloud state arrive. CloudStatusFragment looks up its preference views and icons
 * and hands itself to observers of that LiveData. The fragment also re-reads state on every resume
 * and shows a retry menu item only when hasFailedUploads is set. ContentDescriptionPreference adds
 * icon padding and an accessibility description to a single preference row.
 */
package com.brinevan.easyvoicerecorder.ui.cloud;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import unnamed.AccountOptionsObserver;
import unnamed.ActiveAccountStateObserver;
import unnamed.AndroidUtils;
import unnamed.GoogleApplication;
import unnamed.AppPreferences;
import unnamed.ArrayListHelper;
import unnamed.BaseSettingsFragment;
import unnamed.CloudDestinationCallback;
import unnamed.CloudStatusStateObserver;
import unnamed.CloudUploadManager;
import unnamed.CacheSource;
import unnamed.FolderViewModel;
import unnamed.RecorderHelpers;
import unnamed.RefreshStatusRunnable;
import unnamed.ThreadPools;

public class CloudStatusActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloud_status);
        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.applyAppBarInsets(this, findViewById(R.id.appbar_layout));
        final ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The fragment manager restores the fragment after recreation, so a new one is added only
        // on first creation.
        if (savedInstanceState == null) {
            final CloudStatusFragment model = new CloudStatusFragment();
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.cloud_status_fragment, model);
            transaction.commit();
        }
    }

    public static class CloudStatusViewModel extends FolderViewModel implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Runs the refresh work off the main thread; each refreshStatus call submits one
         * RefreshStatusRunnable.
         */
        public final Executor executor = ThreadPools.newUnboundedPool();
        public final AppPreferences store;
        public final CloudUploadManager uploadManager;
        /**
         * state picks which section the screen shows, activeAccount holds the destination shown in
         * SHOWING_ACTIVE_ACCOUNT, and accountOptions holds the destinations the user can choose.
         * activeAccountState is not written in this class, and loading is set true here when a
         * refresh starts.
         */
        public final MutableLiveData<ViewState> state = new MutableLiveData<>();
        public final MutableLiveData<List<AutoExportDestinationResources.ResourceEntry>> accountOptions = new MutableLiveData<>();
        public final MutableLiveData<AutoExportDestination> activeAccount = new MutableLiveData<>();
        public final MutableLiveData<CloudUploadManager.UploadState> activeAccountState = new MutableLiveData<>();
        public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

        /**
         * Refreshes on either cloud-state broadcast. The null checks guard against intents without
         * an action, and other actions are ignored even though only these two are registered.
         */
        public final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent != null && intent.getAction() != null
                        && (intent.getAction().equals("BROADCAST_CLOUD_STATE_UPDATED_FOR_FILE") ||
                        intent.getAction().equals("BROADCAST_CLOUD_STATE_UPDATED_FOR_MANY_FILES"))) {
                    refreshStatus();
                }
            }
        };

        public enum ViewState {
            SHOWING_CONFIGURABLE_ACCOUNTS, SHOWING_ACTIVE_ACCOUNT
        }

        /**
         * Builds the account list once, registers for preference changes and broadcasts, and
         * issues the first state update and refresh, so observers attached later get the current
         * values from LiveData.
         */
        public CloudStatusViewModel(final Application application) {
            super(application);
            this.store = ((GoogleApplication) application).serviceLocator.preferences;
            this.uploadManager = new CloudUploadManager(application,
                    ((GoogleApplication) application).serviceLocator.exportQueue);

            final boolean includeDropbox = this.application.getResources().getBoolean(R.bool.includeDropbox);
            // Google Drive is dropped only when both the market name and the device manufacturer
            // are "amazon": market "amazon" on a manufacturer "samsung" device gives false ||
            // true, so it is kept. Locale.US keeps lower-casing independent of the device
            // language.
            final boolean includeGoogleDrive = !this.application.getResources().getString(R.string.marketName)
                    .toLowerCase(Locale.US)
                    .equals("amazon")
                    || !Build.MANUFACTURER.toLowerCase(Locale.US).equals("amazon");
            final List<AutoExportDestinationResources.ResourceEntry> accounts = new ArrayList<>();
            // Entries keep the enum's declaration order; DROPBOX is skipped when the
            // includeDropbox resource is false.
            for (final AutoExportDestinationResources.ResourceEntry entry : AutoExportDestinationResources.ResourceEntry.values()) {
                if (entry == AutoExportDestinationResources.ResourceEntry.DROPBOX && !includeDropbox) {
                    continue;
                }
                if (entry == AutoExportDestinationResources.ResourceEntry.GOOGLE_DRIVE && !includeGoogleDrive) {
                    continue;
                }
                accounts.add(entry);
            }
            accountOptions.setValue(accounts);

            updateState();
            refreshStatus();

            store.prefs.registerOnSharedPreferenceChangeListener(this);

            final IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_FILE");
            filter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_MANY_FILES");
            LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter);
        }

        /**
         * Undoes both registrations from the constructor so the receiver and listener stop holding
         * this view model once it is discarded.
         */
        @Override
        public void onCleared() {
            LocalBroadcastManager.getInstance(application).unregisterReceiver(receiver);
            store.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * LiveData.setValue must run on the main thread, so callers must be there; the broadcast
         * receiver and onResume both are.
         */
        public void refreshStatus() {
            loading.setValue(true);
            executor.execute(new RefreshStatusRunnable(this));
        }

        /**
         * With no destination, activeAccount keeps whatever value it last had; only state changes.
         */
        public final void updateState() {
            final AutoExportDestination autoExportDestination = store.getFirstAutoExportDestination();
            if (autoExportDestination != null) {
                activeAccount.setValue(autoExportDestination);
                state.setValue(ViewState.SHOWING_ACTIVE_ACCOUNT);
            } else {
                state.setValue(ViewState.SHOWING_CONFIGURABLE_ACCOUNTS);
            }
        }

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            // Only changes to the destinations list can switch between the two view states.
            if (key.equals(application.getString(R.string.auto_export_destinations_key))) {
                updateState();
            }
        }
    }

    public static class CloudStatusFragment extends BaseSettingsFragment {

        public Preference uploadHeader;
        public PreferenceCategory configCategory;
        public PreferenceCategory activeAccountCategory;
        public Preference activeAccountPreference;
        public PreferenceCategory recentActivityCategory;
        public Preference noRecentActivityPreference;
        public Preference loadingPreference;

        public Drawable queuedIcon;
        public Drawable uploadingIcon;
        public Drawable uploadedIcon;
        public Drawable failedIcon;

        public String queuedDescription;
        public String uploadingDescription;
        public String uploadedDescription;
        public String failedDescription;

        public ArrayListHelper statusFormatter;

        public CloudStatusViewModel viewModel;

        /**
         * Read by onPrepareOptionsMenu to show or hide the retry item; it starts false, so the
         * item is hidden until something sets it.
         */
        public boolean hasFailedUploads;

        @Override
        public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
            // A ViewModelProvider scoped to the fragment returns the same view model across
            // configuration changes, so its registrations and LiveData values survive recreation.
            viewModel = new ViewModelProvider(this).get(CloudStatusViewModel.class);
            setPreferencesFromResource(R.xml.cloud_status_settings, rootKey);
            setHasOptionsMenu(true);

            // Throws if the fragment is not attached to a context.
            requireContext();
            statusFormatter = new ArrayListHelper();

            uploadHeader = requirePreference(getString(R.string.cloud_status_auto_upload_to_cloud_header_key));
            configCategory = (PreferenceCategory) requirePreference(getString(R.string.cloud_status_config_layout_key));
            activeAccountCategory = (PreferenceCategory) requirePreference(getString(R.string.cloud_status_active_account_layout_key));
            activeAccountPreference = requirePreference(getString(R.string.cloud_status_active_account_key));
            recentActivityCategory = (PreferenceCategory) requirePreference(getString(R.string.cloud_status_recent_activity_layout_key));
            noRecentActivityPreference = requirePreference(getString(R.string.cloud_status_no_recent_activity_key));
            loadingPreference = requirePreference(getString(R.string.cloud_status_loading_key));

            // getDrawable can return null; requireNonNull turns that into an immediate exception
            // instead of a later failure when tinting.
            queuedIcon = Objects.requireNonNull(requireContext().getDrawable(R.drawable.ic_item_cloud_queued_24dp));
            uploadingIcon = Objects.requireNonNull(requireContext().getDrawable(R.drawable.ic_item_cloud_uploading_24dp));
            uploadedIcon = Objects.requireNonNull(requireContext().getDrawable(R.drawable.ic_item_cloud_success_24dp));
            failedIcon = Objects.requireNonNull(requireContext().getDrawable(R.drawable.ic_item_cloud_error_24dp));

            queuedDescription = getString(R.string.uploadContentDescriptionQueued);
            uploadingDescription = getString(R.string.uploadContentDescriptionUploading);
            uploadedDescription = getString(R.string.uploadContentDescriptionUploaded);
            failedDescription = getString(R.string.uploadContentDescriptionFailed);

            // Queued and uploaded share the primary text colour, uploading uses the theme's
            // primary colour and failed uses the error colour, so the four states differ by tint
            // as well as by drawable.
            queuedIcon.setTint(RecorderHelpers.getThemeColor(requireContext(), android.R.attr.textColorPrimary));
            uploadingIcon.setTint(RecorderHelpers.getThemeColor(requireContext(), R.attr.colorPrimary));
            uploadedIcon.setTint(RecorderHelpers.getThemeColor(requireContext(), android.R.attr.textColorPrimary));
            failedIcon.setTint(RecorderHelpers.getThemeColor(requireContext(), R.attr.colorError));

            // Each observer receives this fragment. LiveData hands them the latest value once the
            // fragment becomes started, by which time all fields above are set.
            viewModel.state.observe(this, new CloudStatusStateObserver(this));
            viewModel.accountOptions.observe(this, new AccountOptionsObserver(this));
            viewModel.activeAccount.observe(this, new CloudDestinationCallback(this));
            viewModel.activeAccountState.observe(this, new ActiveAccountStateObserver(this));
        }

        @Override
        public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.cloud_status_menu, menu);
        }

        @Override
        public void onPrepareOptionsMenu(final Menu menu) {
            super.onPrepareOptionsMenu(menu);

            // Menu icons are tinted with the action bar's themed colorControlNormal so they match
            // the toolbar rather than the fragment's theme.
            final ActionBar actionBar = Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar());
            AndroidUtils.tintMenuIcons(menu, RecorderHelpers.getThemeColor(actionBar.getThemedContext(),
                    R.attr.colorControlNormal));

            menu.findItem(R.id.retry_failed_uploads).setVisible(hasFailedUploads);
        }

        @Override
        public boolean onOptionsItemSelected(final MenuItem item) {
            final int itemId = item.getItemId();
            // Retry routes to the export queue, cast to CacheSource, passing the activity.
            if (itemId == R.id.retry_failed_uploads) {
                ((CacheSource) ((GoogleApplication) requireActivity().getApplication()).serviceLocator.exportQueue).handlePendingResult(requireActivity());
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        /**
         * Re-reads destinations and starts a new refresh each time the screen comes back.
         */
        @Override
        public void onResume() {
            super.onResume();
            viewModel.updateState();
            viewModel.refreshStatus();
        }
    }

    public static class ContentDescriptionPreference extends Preference {
        public String contentDescription;

        public ContentDescriptionPreference(final Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(final PreferenceViewHolder holder) {
            super.onBindViewHolder(holder);
            final ImageView icon = (ImageView) holder.findViewById(android.R.id.icon);
            if (icon != null) {
                // 4 dp is converted to pixels and truncated: density 2.75 gives 11 px on every
                // side.
                final float density = getContext().getResources().getDisplayMetrics().density;
                final int padding = (int) (density * 4);
                icon.setPadding(padding, padding, padding, padding);
                // When contentDescription is null the icon's existing description is left
                // unchanged.
                if (contentDescription != null) {
                    icon.setContentDescription(contentDescription);
                }
            }
        }
    }
}
