/*
 * Builds the top-level settings screen from the main_settings XML and keeps its two list
 * preferences, main use and sound quality, in step with the stored recorder settings.
 * SettingsViewModel listens to SharedPreferences and turns the input source, filters, encoder,
 * sample rate and bitrate override into a recording preset, a quality level and an enhancement
 * state. It publishes these through three LiveData fields. The fragment observes each field and
 * hands every value to an updater bound to its preference, while change listeners handle the
 * user's picks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

import java.util.Objects;

/**
 * Provides a tree list of different settings that the recorder supports.
 */
public class MainSettingsFragment extends BaseSettingsFragment {

    public static final int DEFAULT_STATE;
    public SettingsViewModel viewModel;
    public AnalyticsLogger recorderSettings;
    public DeviceInfo appContext;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Scoped to this fragment, so the same view model and its preference registration survive
        // configuration changes and are cleared with the fragment.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        recorderSettings = ((GoogleApplication) requireActivity().getApplication()).serviceLocator.analytics;
        appContext = ((GoogleApplication) requireActivity().getApplication()).serviceLocator.sessionCache;

        // Must run before the requirePreference lookups below, which only find preferences that
        // this XML has inflated.
        setPreferencesFromResource(R.xml.main_settings, rootKey);

        final int textColorPrimary = RecorderHelpers.getThemeColor(requireContext(), android.R.attr.textColorPrimary);

        final ListPreference mainUse = (ListPreference) requirePreference(getString(R.string.main_use_key));
        final ListPreference soundQuality = (ListPreference) requirePreference(getString(R.string.sound_quality_key));
        final Preference customTuning = requirePreference(getString(R.string.customTuningPreferencesScreenKey));
        final Preference storageAndNaming = requirePreference(getString(R.string.storageAndNamingPreferencesScreenKey));
        final Preference displaySettings = requirePreference(getString(R.string.displayPreferencesScreenKey));
        final Preference advancedSettings = requirePreference(getString(R.string.advancedPreferencesScreenKey));

        final Preference about = requirePreference(getString(R.string.about_key));

        requireContext().getColor(R.color.highlight_red);

        tintIcon(customTuning, R.drawable.ic_settings_tuning_24dp, textColorPrimary);
        tintIcon(storageAndNaming, R.drawable.ic_settings_files_24dp, textColorPrimary);
        tintIcon(displaySettings, R.drawable.ic_settings_interface_24dp, textColorPrimary);
        tintIcon(advancedSettings, R.drawable.ic_settings_advanced_24dp, textColorPrimary);
        tintIcon(about, R.drawable.ic_settings_about_24dp, textColorPrimary);

        final boolean licensed = !((PurchaseManager) viewModel.appSettings).isPro();
        Objects.requireNonNull(viewModel.appSettings);
        new UpgradeClickListener(this);
        about.setOnPreferenceClickListener(new OpenAboutClickListener(this));

        // One shared summary provider, passed into both custom providers below.
        final ListPreference.SimpleSummaryProvider listItemBuilder = ListPreference.SimpleSummaryProvider.getInstance();

        mainUse.setSummaryProvider(new VoiceSourceSummaryProvider(this, listItemBuilder));

        soundQuality.setSummaryProvider(new QualitySummaryProvider(this, listItemBuilder));

        final MainUseChangeListener mainChangeListener = new MainUseChangeListener(this);
        final SoundQualityChangeListener qualityChangeListener = new SoundQualityChangeListener(this);

        mainUse.setOnPreferenceChangeListener(mainChangeListener);
        soundQuality.setOnPreferenceChangeListener(qualityChangeListener);

        // Observers follow this fragment's lifecycle, and the view model's constructor has already
        // set a value, so the first delivery comes as soon as the fragment starts. Each updater
        // gets the change listener registered above along with its preference.
        viewModel.presetLiveData.observe(this, new VoiceModePreferenceUpdater(this, mainUse, mainChangeListener));

        viewModel.qualityLiveData.observe(this, new SoundQualityPreferenceUpdater(this, soundQuality, qualityChangeListener));

        // Hands each EnhancementState value to a binder holding the quality list.
        viewModel.encodingLiveData.observe(this, new EnabledStatePreferenceBinder(soundQuality));
    }

    /**
     * Loads the icon and throws NullPointerException if the resource yields no drawable. It then
     * tints a mutated drawable: mutate() gives it its own state, so the tint does not spread to
     * other drawables loaded from the same resource.
     */
    public final void tintIcon(Preference preference, int iconRes, int tint) {
        Context context = requireContext();
        Drawable iconDrawable = context.getDrawable(iconRes);
        Objects.requireNonNull(iconDrawable);
        Drawable mutableIconDrawable = iconDrawable.mutate();
        mutableIconDrawable.setTint(tint);
        preference.setIcon(mutableIconDrawable);
    }

    /**
     * Derives the summary state of the main settings from stored preferences and republishes it
     * when a relevant key changes. It holds its registration on preferenceStore.prefs from
     * construction until onCleared.
     */
    public static class SettingsViewModel extends FolderViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final AppPreferences preferenceStore;
        public final DeviceInfo appSettings;

        public final MutableLiveData<RecordingPreset> presetLiveData = new MutableLiveData<>();
        public final MutableLiveData<QualityLevel> qualityLiveData = new MutableLiveData<>();
        public final MutableLiveData<EnhancementState> encodingLiveData = new MutableLiveData<>();

        public SettingsViewModel(Application application) {
            super(application);
            final ServiceLocator ComponentProvider = ((GoogleApplication) application).serviceLocator;
            this.preferenceStore = ComponentProvider.preferences;
            this.appSettings = ComponentProvider.sessionCache;
            // The listener is registered before the first computation, and both states are
            // computed here, so all three LiveData fields hold values before any observer
            // attaches.
            preferenceStore.prefs.registerOnSharedPreferenceChangeListener(this);
            updatePresetState();
            updateQualityState();
        }

        @Override
        public void onCleared() {
            // Undoes the constructor's registration so the cleared view model stops receiving
            // preference callbacks.
            preferenceStore.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Resets AGC, echo canceler and noise suppression to the system default, the three filters
         * that updatePresetState needs at default for any named preset.
         */
        public final void applyDefaultFilters() {
            preferenceStore.setFilterPreference(FilterMode.FILTER_SYSTEM_DEFAULT, R.string.jellybean_agc_key);
            preferenceStore.setFilterPreference(FilterMode.FILTER_SYSTEM_DEFAULT, R.string.jellybean_acoustic_echo_canceler_key);
            preferenceStore.setFilterPreference(FilterMode.FILTER_SYSTEM_DEFAULT, R.string.jellybean_noise_suppression_key);
        }

        public final void updatePresetState() {
            final AudioInputHelper.AudioInputSource inputSourceSetting = preferenceStore.getAudioInputSource();
            final boolean bluetoothInput = preferenceStore.isBluetoothInput();

            // One filter set away from the system default is enough to make the result CUSTOM,
            // whatever the input source.
            final boolean defaultFilters = preferenceStore.getAgcFilter() == FilterMode.FILTER_SYSTEM_DEFAULT &&
                    preferenceStore.getNoiseSuppressionFilter() == FilterMode.FILTER_SYSTEM_DEFAULT &&
                    preferenceStore.getEchoCancelerFilter() == FilterMode.FILTER_SYSTEM_DEFAULT;

            // Order matters: Bluetooth input is checked first, so Bluetooth with default filters
            // reports BLUETOOTH even when the stored source is MIC. Example: MIC with all default
            // filters gives VOICE_NOTES, while MIC with a changed AGC falls through to CUSTOM.
            if (bluetoothInput && defaultFilters) {
                presetLiveData.setValue(RecordingPreset.BLUETOOTH);
            } else if (inputSourceSetting == AudioInputHelper.AudioInputSource.MIC && defaultFilters) {
                presetLiveData.setValue(RecordingPreset.VOICE_NOTES);
            } else if (inputSourceSetting == AudioInputHelper.AudioInputSource.CAMCORDER && defaultFilters) {
                presetLiveData.setValue(RecordingPreset.MEETINGS_AND_LECTURES);
            } else if (inputSourceSetting == AudioInputHelper.AudioInputSource.VOICE_RECOGNITION && defaultFilters) {
                presetLiveData.setValue(RecordingPreset.MUSIC_AND_RAW_SOUND);
            } else {
                presetLiveData.setValue(RecordingPreset.CUSTOM);
            }
        }

        public final void updateQualityState() {
            final EncoderType encoder = preferenceStore.getEncoder();
            final int sampleRate = preferenceStore.getSampleRate();
            final boolean bluetooth = preferenceStore.isBluetoothInput();

            // Encoders for which MEDIUM and HIGH can be reported; any other encoder, AMR included,
            // can match only LOW.
            final boolean needsBitrate = encoder == EncoderType.AAC_M4A || encoder == EncoderType.AAC_MP4 ||
                    encoder == EncoderType.AAC_AAC || encoder == EncoderType.WAVE || encoder == EncoderType.MP3;

            // Encoders whose bitrate override counts. WAVE is left out, so an override set while
            // encoding WAVE does not stop a preset from matching.
            final boolean needsBitrate2 = encoder == EncoderType.AAC_M4A || encoder == EncoderType.AAC_MP4 ||
                    encoder == EncoderType.AAC_AAC || encoder == EncoderType.MP3;

            // The bitrate counts as default when the encoder has no bitrate setting or no override is set.
            final boolean bitrateDefault = !needsBitrate2 || !preferenceStore.hasBitrateOverride();

            // Checked top to bottom, so a sample rate equal to LOW's always yields LOW. Example:
            // WAVE at the MEDIUM sample rate without Bluetooth gives needsBitrate and
            // bitrateDefault both true, hence MEDIUM. The same rate with MP3 and an override set
            // gives CUSTOM.
            if (bluetooth) {
                qualityLiveData.setValue(QualityLevel.CUSTOM);
            } else if (bitrateDefault && sampleRate == QualityPreset.getSampleRate(application, QualityPreset.LOW)) {
                qualityLiveData.setValue(QualityLevel.LOW);
            } else if (needsBitrate && bitrateDefault && sampleRate == QualityPreset.getSampleRate(application, QualityPreset.MEDIUM)) {
                qualityLiveData.setValue(QualityLevel.MEDIUM);
            } else if (needsBitrate && bitrateDefault && sampleRate == QualityPreset.getSampleRate(application, QualityPreset.HIGH)) {
                qualityLiveData.setValue(QualityLevel.HIGH);
            } else {
                qualityLiveData.setValue(QualityLevel.CUSTOM);
            }

            if (bluetooth) {
                encodingLiveData.setValue(EnhancementState.DISABLED_FOR_BLUETOOTH);
            } else if (encoder == EncoderType.AMR) {
                encodingLiveData.setValue(EnhancementState.DISABLED_FOR_AMR);
            } else {
                encodingLiveData.setValue(EnhancementState.ENABLED);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only these seven keys trigger a refresh, and any one of them recomputes both states.
            if (key.equals(application.getString(R.string.audio_input_mic_key)) ||
                    key.equals(application.getString(R.string.sample_rate_key)) ||
                    key.equals(application.getString(R.string.encoder_preference_key)) ||
                    key.equals(application.getString(R.string.bitrate_override_key)) ||
                    key.equals(application.getString(R.string.jellybean_acoustic_echo_canceler_key)) ||
                    key.equals(application.getString(R.string.jellybean_agc_key)) ||
                    key.equals(application.getString(R.string.jellybean_noise_suppression_key))) {

                updatePresetState();
                updateQualityState();
            }
        }

        /**
         * Values of qualityLiveData; CUSTOM covers every combination that matches no preset, and
         * all Bluetooth input.
         */
        public enum QualityLevel {
            LOW, MEDIUM, HIGH, CUSTOM;
        }

        public enum RecordingPreset {
            VOICE_NOTES, MEETINGS_AND_LECTURES, MUSIC_AND_RAW_SOUND, CUSTOM, BLUETOOTH;
        }

        public enum EnhancementState {
            ENABLED, DISABLED_FOR_BLUETOOTH, DISABLED_FOR_AMR
        }
    }
}
