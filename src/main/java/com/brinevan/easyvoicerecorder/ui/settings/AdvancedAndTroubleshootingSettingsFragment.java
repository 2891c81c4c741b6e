/*
 * Builds the advanced settings screen from an XML resource and keeps several options in step with
 * purchase status, installed apps, ad consent and permissions. A nested view model listens to
 * shared preference changes. When the pause-on-call or silence-during-calls key changes, it posts
 * a fresh OnceResult. If the option is now on but its permission or notification policy access is
 * missing, a prompt event is posted first. The fragment observes those LiveData fields and handles
 * the phone state permission result. On each resume it calls the settings' disable…IfNotPermitted
 * methods. Toggling the plugin option flips the enabled state of three plugin components and
 * republishes it to callPermissionState.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.TwoStatePreference;

import com.brinevan.easyvoicerecorder.plugin.PluginFireReceiver;
import com.brinevan.easyvoicerecorder.plugin.PluginFireService;
import com.brinevan.easyvoicerecorder.ui.plugin.PluginToggleRecordingActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jimurecord.phoenix.R;

import unnamed.AndroidUtils;
import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.BaseSettingsFragment;
import unnamed.ConsentUpdater;
import unnamed.DeviceInfo;
import unnamed.DeviceSupport;
import unnamed.FolderViewModel;
import unnamed.GdprConsentManager;
import unnamed.Logger2;
import unnamed.OnceResult;
import unnamed.PauseRecordingChangedObserver;
import unnamed.PauseRecordingPromptObserver;
import unnamed.PermissionRationaleDialog;
import unnamed.PersonalizedAdsRevokeListener;
import unnamed.StringHelper;
import unnamed.PurchaseManager;
import unnamed.RecorderHelpers;
import unnamed.SilenceDeviceChangedObserver;
import unnamed.SilenceDevicePromptObserver;
import unnamed.TaskerPluginPreferenceListener;
import unnamed.TaskerPluginStateObserver;

@Keep
public class AdvancedAndTroubleshootingSettingsFragment extends BaseSettingsFragment {
    public static final int UNSET;
    /**
     * Assigned at the start of onCreatePreferences; every later callback in this fragment reads it
     * and assumes it is set.
     */
    public AdvancedAndTroubleshootingSettingsViewModel viewModel;

    /**
     * Kept as fields because the two update methods below read them after onCreatePreferences.
     * Both are cast to TwoStatePreference there, so the XML must declare them with such a type.
     */
    private Preference pauseRecordingWhenCallReceivedPreference;
    private Preference silenceDeviceDuringRecordingPreference;
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks;

    static {
        UNSET = 0;
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        viewModel = new ViewModelProvider(this).get(AdvancedAndTroubleshootingSettingsViewModel.class);
        setPreferencesFromResource(R.xml.advanced_settings, rootKey);
        // The casts require the application to be an AppComponent2 whose deviceStatusTracker is a
        // GdprConsentManager.
        final ConsentUpdater consentUpdater = new ConsentUpdater((GdprConsentManager) ((AppComponent2) requireActivity().getApplication()).serviceLocator.deviceStatusTracker, requireActivity());

        final PreferenceCategory advertisingPreferenceCategory = (PreferenceCategory) requirePreference(getString(R.string.advertisingPreferenceCategoryKey));
        final Preference forceEnableCompatibilityRecorderPreference = requirePreference(getString(R.string.use_recorder_proximity_wake_lock_key));
        final Preference forceEnableCompatibilityPlayerPreference = requirePreference(getString(R.string.use_player_proximity_wake_lock_key));
        final Preference addShareLinkPreference = requirePreference(getString(R.string.add_share_link_when_sharing_recordings_key));
        silenceDeviceDuringRecordingPreference = requirePreference(getString(R.string.silence_device_during_calls_key));
        pauseRecordingWhenCallReceivedPreference = requirePreference(getString(R.string.pause_recording_on_call_received_key));
        final TwoStatePreference taskerPluginPreference = (TwoStatePreference) requirePreference(getString(R.string.enable_tasker_plugin_support_key));
        final Preference revokePersonalizedAdsConsentPreference = requirePreference(getString(R.string.revoke_consent_for_personalised_ads_key));

        // Both compatibility options appear only when isFeatureAvailable is true: isPro must hold
        // and isTaskerInstalled must report the app present. The share-link and plugin options
        // need isPro alone.
        forceEnableCompatibilityRecorderPreference.setVisible(viewModel.isFeatureAvailable());
        forceEnableCompatibilityPlayerPreference.setVisible(viewModel.isFeatureAvailable());
        silenceDeviceDuringRecordingPreference.setVisible(DeviceSupport.supportsSilencing(viewModel.application));
        addShareLinkPreference.setVisible(((PurchaseManager) viewModel.entitlements).isPro());
        taskerPluginPreference.setVisible(((PurchaseManager) viewModel.entitlements).isPro());
        // The advertising category, which holds the revoke option, shows only while the stored
        // consent status is PERSONALIZED. The revoke listener receives that category along with
        // the updater.
        advertisingPreferenceCategory.setVisible(ConsentInformation.getInstance(consentUpdater.activity).getConsentStatus() == ConsentStatus.PERSONALIZED);
        revokePersonalizedAdsConsentPreference.setOnPreferenceClickListener(
                new PersonalizedAdsRevokeListener(this, consentUpdater, advertisingPreferenceCategory));

        // The same listener object is set on the plugin preference and also given to
        // TaskerPluginStateObserver together with that preference.
        final TaskerPluginPreferenceListener pluginCheckListener = new TaskerPluginPreferenceListener(this);
        taskerPluginPreference.setOnPreferenceChangeListener(pluginCheckListener);
        // callPermissionState carries the isTaskerPluginEnabled result. The view model seeds it at
        // construction, and onTaskerPluginPreferenceChange updates it.
        viewModel.callPermissionState.observe(this, new TaskerPluginStateObserver(taskerPluginPreference, pluginCheckListener));
        viewModel.pauseRecordingPrompt.observe(this, new PauseRecordingPromptObserver(this));
        viewModel.silenceDevicePrompt.observe(this, new SilenceDevicePromptObserver(this));

        // Registers lifecycle callbacks that override nothing.
        final FragmentManager parentFragmentManager = getParentFragmentManager();
        // The instance is kept in a field so onDestroy can unregister it. Passing false limits the
        // callbacks to fragments of this manager, not nested ones.
        lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {};
        parentFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);

        viewModel.pauseRecordingChanged.observe(this, new PauseRecordingChangedObserver(this));
        viewModel.silenceDeviceChanged.observe(this, new SilenceDeviceChangedObserver(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The shared RecorderHelpers handler runs first for every request code, using the
        // analytics and storage folders from the application's service locator.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (getActivity() != null) {
            RecorderHelpers.onPermissionsResult(
                    getActivity(),
                    ((AppComponent2) getActivity().getApplication()).serviceLocator.analytics,
                    ((AppComponent2) getActivity().getApplication()).serviceLocator.storageFolders,
                    requestCode,
                    permissions,
                    grantResults);

            // 6 is the phone state permission request.
            if (requestCode == 6) {
                // Once the phone state permission is held, true is written for the pause key
                // through a new editor on the settings' preferences.
                if (RecorderHelpers.hasPhoneStatePermission(viewModel.application)) {
                    Logger2.logInfo("Received permission to receive call info.");
                    final AppPreferences settings = viewModel.settings;
                    final SharedPreferences.Editor editor = settings.prefs.edit();
                    StringHelper.putBooleanResource(settings.context, R.string.pause_recording_on_call_received_key, editor, true);
                }

                // If the permission is still missing and shouldShowAnyRationale returns false for
                // READ_PHONE_STATE, the app's own rationale dialog is shown through the parent
                // fragment manager.
                if (!RecorderHelpers.hasPhoneStatePermission(getActivity())) {
                    final Activity host = getActivity();
                    final FragmentManager fm = getParentFragmentManager();

                    if (!RecorderHelpers.shouldShowAnyRationale(host, Manifest.permission.READ_PHONE_STATE) &&
                            requestCode == 6) {
                        PermissionRationaleDialog.show(fm, host.getString(R.string.permissionRationaleForPauseOnCallReceived));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, since the user may have changed permissions outside the app while
        // this screen was hidden.
        viewModel.settings.disablePauseOnCallIfNotPermitted();
        viewModel.settings.disableSilenceDeviceIfNotPermitted();
    }

    @Override
    public void onDestroy() {
        // The null check and reset mean unregistering happens at most once, even if onDestroy runs
        // again.
        if (lifecycleCallbacks != null) {
            getParentFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        super.onDestroy();
    }

    /**
     * The Void argument is unused. The checked state is read back from the stored settings each
     * time rather than taken from the event.
     */
    public void updatePauseRecordingPreference(Void v) {
        ((TwoStatePreference) pauseRecordingWhenCallReceivedPreference).setChecked(viewModel.settings.shouldPauseOnCall());
    }

    public void updateSilenceDevicePreference(Void v) {
        ((TwoStatePreference) silenceDeviceDuringRecordingPreference).setChecked(viewModel.settings.shouldSilenceDeviceDuringCalls());
    }

    /**
     * Flips the current state rather than reading the new value o. If the components are enabled,
     * the receiver, service and toggle activity are all disabled; otherwise enableTaskerPlugin is
     * called. The state is then re-read and posted. Returning true lets the preference keep its
     * new checked value.
     */
    public boolean onTaskerPluginPreferenceChange(Preference preference, Object o) {
        final Application application = viewModel.application;
        if (AndroidUtils.isTaskerPluginEnabled(application)) {
            Logger2.logInfo("Disabling Tasker plugin components");

            AndroidUtils.setComponentEnabledState(application, new ComponentName(application, PluginFireReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            AndroidUtils.setComponentEnabledState(application, new ComponentName(application, PluginFireService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            AndroidUtils.setComponentEnabledState(application, new ComponentName(application, PluginToggleRecordingActivity.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        } else {
            AndroidUtils.enableTaskerPlugin(application);
        }

        viewModel.callPermissionState.setValue(AndroidUtils.isTaskerPluginEnabled(application));
        return true;
    }

    /**
     * Registers itself as a preferences listener in the constructor and removes itself in
     * onCleared, so the listener does not outlive the view model. Each event is a new OnceResult,
     * so repeated changes of the same key post distinct values.
     */
    public static class AdvancedAndTroubleshootingSettingsViewModel extends FolderViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final MutableLiveData<Boolean> callPermissionState = new MutableLiveData<>();
        public final AppPreferences settings;
        public final DeviceInfo entitlements;
        public final MutableLiveData<OnceResult<Void>> pauseRecordingPrompt = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<Void>> silenceDevicePrompt = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<Void>> pauseRecordingChanged = new MutableLiveData<>();
        public final MutableLiveData<OnceResult<Void>> silenceDeviceChanged = new MutableLiveData<>();

        public AdvancedAndTroubleshootingSettingsViewModel(final Application application) {
            super(application);
            settings = ((AppComponent2) application).serviceLocator.preferences;
            entitlements = ((AppComponent2) application).serviceLocator.sessionCache;
            settings.prefs.registerOnSharedPreferenceChangeListener(this);
            // Seeding the value gives the fragment's observer a state as soon as it starts
            // observing.
            callPermissionState.setValue(AndroidUtils.isTaskerPluginEnabled(this.application));
        }

        @Override
        public void onCleared() {
            settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        public boolean isFeatureAvailable() {
            return ((PurchaseManager) entitlements).isPro() && AndroidUtils.isTaskerInstalled(application);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the two call-related keys are handled and any other key is ignored. For either
            // key, the prompt event goes out before the changed event, and only when the option is
            // on but its access is missing.
            if (key.equals(application.getString(R.string.pause_recording_on_call_received_key))) {
                if (settings.shouldPauseOnCall() && !RecorderHelpers.hasPhoneStatePermission(application)) {
                    pauseRecordingPrompt.setValue(new OnceResult<>());
                }
                pauseRecordingChanged.setValue(new OnceResult<>());
            } else if (key.equals(application.getString(R.string.silence_device_during_calls_key))) {
                if (settings.shouldSilenceDeviceDuringCalls() && !RecorderHelpers.canAccessNotificationPolicy(application)) {
                    silenceDevicePrompt.setValue(new OnceResult<>());
                }
                silenceDeviceChanged.setValue(new OnceResult<>());
            }
        }
    }
}
