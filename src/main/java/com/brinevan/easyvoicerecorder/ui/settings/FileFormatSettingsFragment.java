/*
 * Lets the user pick the audio encoder for recordings and, for some formats, set extra options
 * such as MP3 tags and the MP4 file extension. The fragment builds five encoder switches and two
 * chip groups from XML, then sends each switch tap to the view model, which stores the chosen
 * encoder in preferences. The view model listens to those shared preferences and republishes, as
 * LiveData, which switch is checked and which extra options are visible, so the screen follows the
 * stored value. A change of extension also swaps the stored AAC container to match it.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.EncoderType;
import unnamed.BaseSettingsFragment;
import unnamed.DeviceInfo;
import unnamed.FolderViewModel;
import unnamed.Mp4Extension;
import unnamed.OnceResult;
import unnamed.PurchaseManager;
import unnamed.RecordingPrefs;
import unnamed.ServiceLocator;
import unnamed.ShowDialogCallback;
import unnamed.StorageInfoFactory;

@Keep
public class FileFormatSettingsFragment extends BaseSettingsFragment {
    /**
     * Set at the start of onCreatePreferences; every listener and observer below reads from it, so
     * none may run before that method.
     */
    private FileFormatViewModel viewModel;


    /**
     * Plain informational dialog with a title, a message and one acknowledgement button; it takes
     * no arguments and holds no state.
     */
    public static class PauseNotSupportedDialog extends AppCompatDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(requireActivity());
            b.setTitle(R.string.pauseButtonWasDisabled);
            b.setMessage(R.string.pauseNotSupported);
            // A null listener means the button does nothing beyond dismissing the dialog.
            b.setPositiveButton(R.string.gotItWithExclamation, null);

            return b.create();
        }
    }


    /**
     * Holds the encoder state as LiveData so it outlives the fragment's views, and keeps it in
     * step with the shared preferences through its change listener.
     */
    public static class FileFormatViewModel extends FolderViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
        @NonNull
        public final DeviceInfo appSettings;
        @NonNull
        public final RecordingPrefs encoderAvailability;
        @NonNull
        public final AppPreferences encoderPrefs;
        @NonNull
        public final StorageInfoFactory storageUsage;
        @NonNull
        public final MutableLiveData<Boolean> waveEnabled = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<Boolean> mp3Enabled = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<Boolean> mp4Enabled = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<Boolean> aacEnabled = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<Boolean> amrEnabled = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<Boolean> mp3TagsVisible = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<Boolean> mp4ExtensionVisible = new MutableLiveData<>();
        /**
         * Gets a new value each time the encoder preference changes to AMR; the fragment observes
         * it with a ShowDialogCallback.
         */
        @NonNull
        public final MutableLiveData<OnceResult<Void>> resumableWarning = new MutableLiveData<>();

        /**
         * Requires the Application to be an AppComponent2, otherwise the cast throws
         * ClassCastException.
         */
        public FileFormatViewModel(@NonNull Application application) {
            super(application);
            final ServiceLocator provider = ((AppComponent2) application).serviceLocator;
            appSettings = provider.sessionCache;
            encoderAvailability = provider.accountStore;
            encoderPrefs = provider.preferences;
            storageUsage = new StorageInfoFactory(application, encoderPrefs);

            // The listener is registered before the initial values are computed, so a preference
            // change made from here on still reaches the LiveData.
            encoderPrefs.prefs.registerOnSharedPreferenceChangeListener(this);
            updateEncoderVisibility();
            updateMp3TagsVisibility();
            // Only AAC_M4A and AAC_MP4 show the extension option; AAC_AAC does not.
            mp4ExtensionVisible.setValue(usesAacContainer());
        }

        @Override
        public void onCleared() {
            // Unregistering stops the preferences from calling back into a view model whose screen
            // has gone.
            encoderPrefs.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * The encoder is stored only when isPro() is true or hasRewardsForAdditionalFormats() is
         * true; otherwise the call does nothing and the stored encoder stays as it was.
         */
        public final void selectEncoder(@NonNull EncoderType audioFormat) {
            if (((PurchaseManager) appSettings).isPro()) {
                encoderPrefs.setEncoder(audioFormat);
            } else if (encoderAvailability.hasRewardsForAdditionalFormats()) {
                encoderPrefs.setEncoder(audioFormat);
            }
        }

        /**
         * True for both MP4-container encoders, so callers need not care which extension is in
         * use.
         */
        public boolean usesAacContainer() {
            final EncoderType audioFormat = encoderPrefs.getEncoder();
            return audioFormat == EncoderType.AAC_M4A || audioFormat == EncoderType.AAC_MP4;
        }

        /**
         * Despite the name, these flags become the switches' checked states: each listed encoder
         * sets exactly one flag true and the other four false. An encoder not listed leaves all
         * five flags as they were.
         */
        public final void updateEncoderVisibility() {
            switch (encoderPrefs.getEncoder()) {
                case WAVE: {
                    waveEnabled.setValue(true);
                    mp3Enabled.setValue(false);
                    mp4Enabled.setValue(false);
                    aacEnabled.setValue(false);
                    amrEnabled.setValue(false);
                    break;
                }
                case MP3: {
                    waveEnabled.setValue(false);
                    mp3Enabled.setValue(true);
                    mp4Enabled.setValue(false);
                    aacEnabled.setValue(false);
                    amrEnabled.setValue(false);
                    break;
                }
                // Both container variants check the same MP4 switch, since the extension setting
                // decides between them.
                case AAC_MP4:
                case AAC_M4A:
                    waveEnabled.setValue(false);
                    mp3Enabled.setValue(false);
                    mp4Enabled.setValue(true);
                    aacEnabled.setValue(false);
                    amrEnabled.setValue(false);
                    break;
                case AAC_AAC: {
                    waveEnabled.setValue(false);
                    mp3Enabled.setValue(false);
                    mp4Enabled.setValue(false);
                    aacEnabled.setValue(true);
                    amrEnabled.setValue(false);
                    break;
                }
                case AMR: {
                    waveEnabled.setValue(false);
                    mp3Enabled.setValue(false);
                    mp4Enabled.setValue(false);
                    aacEnabled.setValue(false);
                    amrEnabled.setValue(true);
                    break;
                }
            }
        }

        public final void updateMp3TagsVisibility() {
            mp3TagsVisible.setValue(encoderPrefs.getEncoder() == EncoderType.MP3);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Keys are compared with resource strings, so they must match the keys used by the
            // preferences XML and AppPreferences.
            if (key.equals(application.getString(R.string.encoder_preference_key))) {
                // Only a change that leaves AMR stored raises the warning; later changes to other
                // encoders do not clear it.
                if (encoderPrefs.getEncoder() == EncoderType.AMR) {
                    resumableWarning.setValue(new OnceResult<>());
                }

                // These three refreshes repeat what the constructor does, so the switches and
                // option visibility follow any change to the encoder key, wherever it comes from.
                updateEncoderVisibility();
                updateMp3TagsVisibility();
                mp4ExtensionVisible.setValue(usesAacContainer());
            } else if (key.equals(application.getString(R.string.mp4_file_extension_key))) {
                // Keep the selected AAC container in line with the chosen file extension.
                final EncoderType m4AOption = EncoderType.AAC_M4A;
                // Example: with the extension set to M4A and AAC_MP4 stored, the encoder becomes
                // AAC_M4A. With WAVE stored, nothing changes, so non-AAC choices are never
                // overridden.
                final EncoderType mp4Option = EncoderType.AAC_MP4;
                final Mp4Extension extensionSetting = encoderPrefs.getMp4Extension();
                final EncoderType formatSetting = encoderPrefs.getEncoder();
                if (extensionSetting == Mp4Extension.M4A) {
                    if (formatSetting == mp4Option) {
                        encoderPrefs.setEncoder(m4AOption);
                    }
                } else if (extensionSetting == Mp4Extension.MP4) {
                    if (formatSetting == m4AOption) {
                        encoderPrefs.setEncoder(mp4Option);
                    }
                }
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // ViewModelProvider ties the view model to this fragment, so it survives configuration
        // changes, and it must exist before anything below uses it.
        viewModel = new ViewModelProvider(this).get(FileFormatViewModel.class);
        // The preferences have to be inflated before requirePreference can find them by key.
        setPreferencesFromResource(R.xml.file_format_settings, rootKey);
        final TwoStatePreference waveEncoderPref = (TwoStatePreference) requirePreference(getString(R.string.encoder_wave_pcm_key));
        final TwoStatePreference mp3EncoderPref = (TwoStatePreference) requirePreference(getString(R.string.encoder_mp3_key));
        final TwoStatePreference mp4EncoderPref = (TwoStatePreference) requirePreference(getString(R.string.encoder_mp4_key));
        final TwoStatePreference aacEncoderPref = (TwoStatePreference) requirePreference(getString(R.string.encoder_aac_key));
        final TwoStatePreference amrEncoderPref = (TwoStatePreference) requirePreference(getString(R.string.encoder_amr_key));
        final ChipGroupPreference mp3TagsPref = (ChipGroupPreference) requirePreference(getString(R.string.mp3_include_tags_key));
        final ChipGroupPreference mp4ExtensionPref = (ChipGroupPreference) requirePreference(getString(R.string.mp4_file_extension_key));

        // Entries and values are paired by index: 0 is the default tags option and 1 is the
        // no-tags option.
        final CharSequence[] mp3TagOptions = new CharSequence[2];
        mp3TagOptions[0] = getString(R.string.mp3_tags_default);
        mp3TagOptions[1] = getString(R.string.mp3_tags_none);

        final CharSequence[] mp3TagValues = new CharSequence[2];
        mp3TagValues[0] = getString(R.string.mp3_tags_default_value);
        mp3TagValues[1] = getString(R.string.mp3_tags_none_value);

        mp3TagsPref.entries = mp3TagOptions;
        mp3TagsPref.entryValues = mp3TagValues;

        final CharSequence[] mp4ExtensionOptions = new CharSequence[2];
        // Each label fills the same extension template with its option name; index 0 is M4A and
        // index 1 is MP4, paired with the values below.
        mp4ExtensionOptions[0] = getString(R.string.extension_template, getString(R.string.m4a_extension_option));
        mp4ExtensionOptions[1] = getString(R.string.extension_template, getString(R.string.mp4_extension_option));

        final CharSequence[] mp4ExtensionValues = new CharSequence[2];
        mp4ExtensionValues[0] = getString(R.string.m4a_extension_option_value);
        mp4ExtensionValues[1] = getString(R.string.mp4_extension_option_value);

        mp4ExtensionPref.entries = mp4ExtensionOptions;
        mp4ExtensionPref.entryValues = mp4ExtensionValues;


        // Uses the same test as selectEncoder, so the MP3 and AAC switches appear only when the
        // view model would accept them.
        mp3EncoderPref.setVisible(((PurchaseManager) viewModel.appSettings).isPro() || viewModel.encoderAvailability.hasRewardsForAdditionalFormats());
        aacEncoderPref.setVisible(((PurchaseManager) viewModel.appSettings).isPro() || viewModel.encoderAvailability.hasRewardsForAdditionalFormats());

        // Visibility is set directly here for the first layout; the observers below keep it
        // updated afterwards.
        final EncoderType initialEncoder = viewModel.encoderPrefs.getEncoder();
        mp3TagsPref.setVisible(initialEncoder == EncoderType.MP3);
        mp4ExtensionPref.setVisible(viewModel.usesAacContainer());

        // The view model's application supplies the context for formatting the summary strings.
        final Context context = viewModel.application;

        final String waveEncoderSummary = viewModel.storageUsage.create(EncoderType.WAVE).dataRateText();
        // When isPro() is true the summary adds the resumable-format note after the data rate;
        // otherwise only the data rate is shown.
        waveEncoderPref.setSummary(((PurchaseManager) viewModel.appSettings).isPro() ? context.getString(
                R.string.spaceUsageAndResumableTemplate, waveEncoderSummary,
                context.getString(R.string.resumableFormatDescription)) : waveEncoderSummary);

        final String mp3EncoderSummary = viewModel.storageUsage.create(EncoderType.MP3).dataRateText();
        mp3EncoderPref.setSummary(((PurchaseManager) viewModel.appSettings).isPro() ? context.getString(
                R.string.spaceUsageAndResumableTemplate, mp3EncoderSummary,
                context.getString(R.string.resumableFormatDescription)) : mp3EncoderSummary);

        final String mp4EncoderSummary = viewModel.storageUsage.create(EncoderType.AAC_MP4).dataRateText();
        // The MP4 and AMR summaries never include the resumable note, whatever isPro() returns.
        mp4EncoderPref.setSummary(mp4EncoderSummary);

        final String aacEncoderSummary = viewModel.storageUsage.create(EncoderType.AAC_AAC).dataRateText();
        aacEncoderPref.setSummary(((PurchaseManager) viewModel.appSettings).isPro() ? context.getString(
                R.string.spaceUsageAndResumableTemplate, aacEncoderSummary,
                context.getString(R.string.resumableFormatDescription)) : aacEncoderSummary);

        final String amrEncoderSummary = viewModel.storageUsage.create(EncoderType.AMR).dataRateText();
        amrEncoderPref.setSummary(amrEncoderSummary);

        // Each listener stores an encoder; the other switches are unchecked afterwards through the
        // LiveData observers, not here.
        waveEncoderPref.setOnPreferenceChangeListener(this::onWaveSelected);
        mp3EncoderPref.setOnPreferenceChangeListener(this::onMp3Selected);
        mp4EncoderPref.setOnPreferenceChangeListener(this::onMp4Selected);
        aacEncoderPref.setOnPreferenceChangeListener(this::onAacSelected);
        amrEncoderPref.setOnPreferenceChangeListener(this::onAmrSelected);

        // Observing with the fragment as lifecycle owner stops the updates once the fragment is
        // destroyed.
        viewModel.waveEnabled.observe(this, waveEncoderPref::setChecked);
        viewModel.mp3Enabled.observe(this, mp3EncoderPref::setChecked);
        viewModel.mp4Enabled.observe(this, mp4EncoderPref::setChecked);
        viewModel.aacEnabled.observe(this, aacEncoderPref::setChecked);
        viewModel.amrEnabled.observe(this, amrEncoderPref::setChecked);

        viewModel.mp3TagsVisible.observe(this, mp3TagsPref::setVisible);
        viewModel.mp4ExtensionVisible.observe(this, mp4ExtensionPref::setVisible);

        // Shows a dialog whenever the view model posts a new warning value.
        viewModel.resumableWarning.observe(this, new ShowDialogCallback(this));
    }

    /**
     * Stores WAVE without the isPro() or rewards check; returning true lets the switch apply the
     * new value itself.
     */
    public boolean onWaveSelected(Preference preference, Object newValue) {
        viewModel.encoderPrefs.setEncoder(EncoderType.WAVE);
        return true;
    }

    /**
     * Goes through selectEncoder, so without isPro() or rewards nothing is stored.
     */
    public boolean onMp3Selected(Preference preference, Object newValue) {
        viewModel.selectEncoder(EncoderType.MP3);
        return true;
    }

    /**
     * Picks the container that matches the stored extension: MP4 gives AAC_MP4, and any other
     * value, M4A included, gives AAC_M4A.
     */
    public boolean onMp4Selected(Preference preference, Object newValue) {
        final FileFormatViewModel vm = viewModel;
        if (vm.encoderPrefs.getMp4Extension() == Mp4Extension.MP4) {
            vm.encoderPrefs.setEncoder(EncoderType.AAC_MP4);
        } else {
            vm.encoderPrefs.setEncoder(EncoderType.AAC_M4A);
        }
        return true;
    }

    /**
     * Uses the same check as MP3, so AAC_AAC is stored only when isPro() or rewards allow it.
     */
    public boolean onAacSelected(Preference preference, Object newValue) {
        viewModel.selectEncoder(EncoderType.AAC_AAC);
        return true;
    }

    /**
     * Stores AMR with no check; the stored change then makes the view model post the resumable
     * warning.
     */
    public boolean onAmrSelected(Preference preference, Object newValue) {
        viewModel.encoderPrefs.setEncoder(EncoderType.AMR);
        return true;
    }
}
