/*
 * Builds the file settings screen from an XML resource and wires five of its preferences to the
 * nested view model. Visibility is set once at creation from pro and trial status and the
 * internal-folder setting. Later changes arrive through the view model's LiveData fields, which
 * the fragment observes with itself as lifecycle owner. The view model listens to shared
 * preferences and posts homeFolderChanged when the saved-recordings folder key changes. It runs
 * NoMediaCheckTask and HideFolderTask on its own executor. StorageLocationDialog lets the user
 * choose between internal app storage and the default external folder. On a result for permission
 * request code 8 it either saves the folder or shows a rationale dialog.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.concurrent.Executor;

import unnamed.AndroidUtils;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BaseSettingsFragment;
import unnamed.DeviceInfo;
import unnamed.FileSettingsChangeListener;
import unnamed.FolderSelectedObserver;
import unnamed.FolderViewModel;
import unnamed.HideFolderTask;
import unnamed.HomeFolderChangedObserver;
import unnamed.HomeFolderPreferenceClickListener;
import unnamed.NoMediaCheckTask;
import unnamed.OnceResult;
import unnamed.PermissionRationaleDialog;
import unnamed.PreferenceChangeHandler;
import unnamed.PurchaseManager;
import unnamed.GoogleApplication;
import unnamed.RecorderHelpers;
import unnamed.RecordingPrefs;
import unnamed.ServiceLocator;
import unnamed.StorageDialogClickListener;
import unnamed.StoragePermissionRequestObserver;
import unnamed.ThreadPools;

@Keep
public class FileSettingsFragment extends BaseSettingsFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Assigned in onCreatePreferences; every other method of the fragment reads it, so none of
     * them may run before that callback.
     */
    private FileSettingsViewModel viewModel;
    private Preference uploadToCloudPreference;
    private Preference homeFolderPreference;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes and its onCleared runs only when the fragment is finally
        // destroyed.
        viewModel = new ViewModelProvider(this).get(FileSettingsViewModel.class);

        setPreferencesFromResource(R.xml.file_settings, rootKey);

        // These two rows are kept in fields because onResume and onHomeFolderChanged refresh them
        // later; the other three are only needed during setup.
        uploadToCloudPreference = requirePreference(getString(R.string.autoExportPreferencesScreenKey));
        homeFolderPreference = requirePreference(getString(R.string.saved_recordings_folder_key));
        final TwoStatePreference hideFolderFromMediaScannerPreference =
                (TwoStatePreference) requirePreference(getString(R.string.hide_folder_from_media_scanner_key));
        final Preference navigateToAnyFolderPreference = requirePreference(getString(R.string.navigate_to_any_folder_key));
        final Preference useRecentlyDeletedPreference = requirePreference(getString(R.string.use_recently_deleted_key));

        final Intent autoExportActivityIntent = new Intent(getActivity(), CloudStatusActivity.class);
        uploadToCloudPreference.setIntent(autoExportActivityIntent);
        // The casts assume the object in platformInfo is a PurchaseManager; any other DeviceInfo
        // would throw ClassCastException here. The cloud row appears only while the trial is
        // active.
        uploadToCloudPreference.setVisible(((PurchaseManager) viewModel.platformInfo).isTrialActive());

        // The home folder row is shown to pro users, or to anyone when the internal folder option
        // is enabled.
        homeFolderPreference.setVisible(((PurchaseManager) viewModel.platformInfo).isPro() ||
                viewModel.folderPreferences.isInternalFolderEnabled());

        navigateToAnyFolderPreference.setVisible(true);

        // One listener instance serves both the switch below and the PreferenceChangeHandler
        // observer, so both paths go through the same handler.
        final FileSettingsChangeListener fileSettingsChangeListener = new FileSettingsChangeListener(this);
        hideFolderFromMediaScannerPreference.setOnPreferenceChangeListener(fileSettingsChangeListener);

        // The summary is computed on demand, so refreshing the row re-reads the first auto-export
        // destination.
        uploadToCloudPreference.setSummaryProvider(this::getUploadToCloudSummary);

        // The home folder summary is recomputed from describeHomeFolder on each refresh rather
        // than stored.
        homeFolderPreference.setSummaryProvider(pref -> viewModel.describeHomeFolder());
        // The view model posts this event from its shared-preference callback whenever the
        // saved-recordings folder key changes.
        viewModel.homeFolderChanged.observe(this, new HomeFolderChangedObserver(this));

        useRecentlyDeletedPreference.setSummary(getString(R.string.useRecentlyDeletedSummary,
                getString(R.string.recentlyDeleted)));

        homeFolderPreference.setOnPreferenceClickListener(new HomeFolderPreferenceClickListener(this));

        viewModel.hideFolderEnabled.observe(this, new PreferenceChangeHandler(
                hideFolderFromMediaScannerPreference, fileSettingsChangeListener));
        // A true value enables the switch with its normal summary; false disables it and names the
        // current home folder instead.
        viewModel.hideFolderSummaryState.observe(this, hidden ->
                updateHideFolderSummary(hideFolderFromMediaScannerPreference, hidden));
        // Both events are posted by onHomeFolderClick: pro users get the folder picker, others get
        // the storage permission request.
        viewModel.openFolderPicker.observe(this, new FolderSelectedObserver(this));
        viewModel.showStoragePermissionRequest.observe(this, new StoragePermissionRequestObserver(this));
    }

    /**
     * Both arguments are ignored. The current saved folder is captured now, and HideFolderTask
     * runs on the background executor. Returning true lets the preference store its new value
     * without waiting for the task.
     */
    public boolean onAutoExportClick(final Preference preference, Object newValue) {
        final Application application = viewModel.application;
        final Uri uri = viewModel.folderPreferences.getSavedRecordingsFolder();

        viewModel.backgroundExecutor.execute(new HideFolderTask(viewModel, uri, application));
        return true;
    }

    /**
     * Shows the nickname of the first auto-export destination, or the not-configured text when
     * getFirstAutoExportDestination returns null.
     */
    public CharSequence getUploadToCloudSummary(final Preference preference) {
        final AutoExportDestination autoExportDestination =
                viewModel.folderPreferences.getFirstAutoExportDestination();

        if (autoExportDestination == null) {
            return viewModel.application.getString(R.string.autoExportNotConfigured);
        } else {
            return autoExportDestination.nickName;
        }
    }

    /**
     * The Void payload carries no data; only the refresh of the home folder row matters.
     */
    public void onHomeFolderChanged(final Void ignored) {
        RecorderHelpers.refreshPreference(homeFolderPreference);
    }

    /**
     * Pro users get a folder-picker event seeded with the current folder. Everyone else gets a
     * storage permission request event. Returning true marks the click as handled.
     */
    public boolean onHomeFolderClick(Preference preference) {
        if (((PurchaseManager) viewModel.platformInfo).isPro()) {
            viewModel.openFolderPicker.setValue(
                    new OnceResult<>(viewModel.folderPreferences.getSavedRecordingsFolder()));
        } else {
            viewModel.showStoragePermissionRequest.setValue(new OnceResult<>());
        }

        return true;
    }

    /**
     * The Boolean is unboxed by setEnabled and by the if, so a null value would throw
     * NullPointerException.
     */
    public void updateHideFolderSummary(final TwoStatePreference preference, final Boolean hidden) {
        preference.setEnabled(hidden);
        if (hidden) {
            preference.setSummary(preference.getContext().getString(R.string.hideFolderFromMediaScannerSummary));
        } else {
            preference.setSummary(getString(R.string.internalFolderAlwaysHiddenFromMediaScanner,
                    viewModel.describeHomeFolder()));
        }
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        FileNamePreference.FileNameDialog dialogFragment;
        // The same tag the preference library uses for its own dialogs, so the lookup below finds
        // a dialog opened by either path.
        final String TAG = "androidx.preference.PreferenceFragment.DIALOG";

        // If a preference dialog is already showing, this defers to the default handling rather
        // than stacking a second copy.
        if (getParentFragmentManager().findFragmentByTag(TAG) != null) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }

        dialogFragment = null;

        // Only FileNamePreference gets the custom dialog. It finds its preference again through
        // the "key" argument, which is kept across recreation.
        if (preference instanceof FileNamePreference) {
            final String key = preference.getKey();
            dialogFragment = new FileNamePreference.FileNameDialog();
            final Bundle arguments = new Bundle(1);
            arguments.putString("key", key);
            dialogFragment.setArguments(arguments);
        }

        if (dialogFragment != null) {
            // The target fragment, with request code 0, lets the dialog reach back to this
            // fragment. Any other preference type falls through to the default dialog handling.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), TAG);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The folder state and the cloud destination can change while another screen, such as
        // CloudStatusActivity, is in front, so both rows and the folder info are refreshed each
        // time the fragment returns.
        viewModel.refreshFolderInfo();
        RecorderHelpers.refreshPreference(uploadToCloudPreference);
        RecorderHelpers.refreshPreference(homeFolderPreference);
    }

    /**
     * Single-choice dialog for where recordings are saved; it reads its services from the
     * application's ServiceLocator, not from the fragment's view model.
     */
    public static class StorageLocationDialog extends AppCompatDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Activity activity = requireActivity();
            final ServiceLocator serviceLocator = ((GoogleApplication) activity.getApplication()).serviceLocator;
            final RecordingPrefs storageLocations = serviceLocator.accountStore;
            final AppPreferences appPreferences = serviceLocator.preferences;
            final int checkedItem;

            // Index 0 means the internal folder and 1 the default external folder. Internal is
            // tested first, so it wins if both match. A folder that is neither, such as one chosen
            // in the pro picker, gives -1 and leaves no item checked.
            if (appPreferences.getSavedRecordingsFolder().equals(AndroidUtils.getInternalStorageFolder(activity))) {
                checkedItem = 0;
            } else if (appPreferences.getSavedRecordingsFolder().equals(storageLocations.getDefaultRecordingsFolder())) {
                checkedItem = 1;
            } else {
                checkedItem = -1;
            }

            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            // The order must match the indices above: internal at 0, external at 1.
            // StorageDialogClickListener receives the chosen index.
            final CharSequence[] items = new CharSequence[]{
                    getString(R.string.internalAppStorage),
                    getString(R.string.external_storage)
            };
            final StorageDialogClickListener clickListener =
                    new StorageDialogClickListener(this, appPreferences, storageLocations);
            // Configure a single-choice list on the builder
            builder.setSingleChoiceItems(items, checkedItem, clickListener);
            return builder.create();
        }

        @Override
        public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            final Activity activity = getActivity();

            if (activity != null) {
                final ServiceLocator serviceLocator = ((GoogleApplication) activity.getApplication()).serviceLocator;
                final RecordingPrefs storageLocations = serviceLocator.accountStore;
                final AppPreferences appPreferences = serviceLocator.preferences;

                // Every result is forwarded to the shared helper first; only request code 8 gets
                // the extra handling below.
                RecorderHelpers.onPermissionsResult(activity, serviceLocator.analytics, serviceLocator.storageFolders,
                        requestCode, permissions, grantResults);
                if (requestCode == 8) {
                    if (RecorderHelpers.hasStoragePermission(activity)) {
                        // With permission granted, the saved folder becomes the external
                        // recordings folder, created if needed.
                        appPreferences.setSavedRecordingsFolder(storageLocations.getOrCreateRecordingsFolder());
                    } else {
                        final FragmentManager fragmentManagerWrapper = getParentFragmentManager();

                        // The rationale dialog is shown only when the helper reports that no
                        // system rationale applies for write-external-storage.
                        if (!RecorderHelpers.shouldShowAnyRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            PermissionRationaleDialog.show(fragmentManagerWrapper,
                                    activity.getString(R.string.permissionRationaleForStoragePlayback));
                        }
                    }

                    // For request 8 the dialog closes whether or not permission was granted.
                    dismiss();
                }
            }
        }
    }

    /**
     * Holds the screen's state and events. It registers itself for shared-preference changes in
     * the constructor and unregisters in onCleared, so the pair must stay together.
     */
    public static class FileSettingsViewModel extends FolderViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final MutableLiveData<Boolean> hideFolderEnabled = new MutableLiveData<>();
        public final MutableLiveData<Boolean> hideFolderSummaryState = new MutableLiveData<>();
        /**
         * OnceResult wraps each event. The types suggest it marks a value handled once, so replay
         * after recreation does not fire it again.
         */
        public final MutableLiveData<OnceResult<Void>> homeFolderChanged = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<Uri>> openFolderPicker = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<Void>> showStoragePermissionRequest = new MutableLiveData<>();
        /**
         * Runs NoMediaCheckTask and HideFolderTask off the main thread.
         */
        public final Executor backgroundExecutor = ThreadPools.newUnboundedPool();
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public final DeviceInfo platformInfo;
        public final RecordingPrefs storageLocations;
        public final AppPreferences folderPreferences;

        public FileSettingsViewModel(Application application) {
            super(application);

            ServiceLocator serviceLocator = ((GoogleApplication) application).serviceLocator;

            platformInfo = serviceLocator.sessionCache;
            storageLocations = serviceLocator.accountStore;
            folderPreferences = serviceLocator.preferences;
            folderPreferences.prefs.registerOnSharedPreferenceChangeListener(this);

            // Runs a first check at construction; the fragment repeats it in onResume.
            refreshFolderInfo();
        }

        @Override
        public void onCleared() {
            folderPreferences.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * For pro users this returns the URI path, or the whole URI string when getPath is null.
         * For others it returns the external-storage label joined to the default folder name with
         * "/" when the home is the default folder, the internal-storage label when it is the
         * internal folder, and otherwise the raw URI string.
         */
        public String describeHomeFolder() {
            final Context context = application;
            final Uri home = folderPreferences.getSavedRecordingsFolder();

            if (((PurchaseManager) platformInfo).isPro()) {
                return AppUtils.firstNonNull(home.getPath(), home.toString());
            }

            if (home.equals(storageLocations.getDefaultRecordingsFolder())) {
                return context.getString(R.string.external_storage) +
                        "/" + context.getString(R.string.defaultSavedRecordingsFolder);
            } else if (home.equals(AndroidUtils.getInternalStorageFolder(context))) {
                return context.getString(R.string.internalAppStorage);
            }

            return home.toString();
        }

        public void refreshFolderInfo() {
            backgroundExecutor.execute(new NoMediaCheckTask(this));
        }

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            // Only the saved-recordings folder key posts an event. setValue needs the main thread,
            // where shared-preference change callbacks are delivered.
            if (key.equals(application.getString(R.string.saved_recordings_folder_key))) {
                homeFolderChanged.setValue(new OnceResult<>());
            }
        }
    }
}
