/*
 * Wraps the app's default SharedPreferences, turning stored strings, ints and booleans into typed
 * settings such as encoder, sample rate, wake lock, sort order, theme and audio filters, and
 * writing them back in the same string form. The constructor registers the object as a change
 * listener, runs one-time migrations of old keys guarded by "has migrated" flags, forces some
 * device-specific defaults, and writes defaults for missing keys. It then logs analytics presets,
 * starts a background check of the saved folder and records install info. Many getters depend on
 * Pro or trial status, read by casting deviceCapabilities to PurchaseManager. Most getters throw
 * RuntimeException when a stored string matches no known resource value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.google.gson.Gson;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the change listener so that edits to recording and input keys re-derive the analytics
 * presets reported by the two update methods.
 */
public class AppPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    /**
     * Used only to turn persisted auto-export entries back into full destinations in
     * loadAutoExportDestinations.
     */
    public final RemoteFileProviderRegistry storage;
    /**
     * Supplies the default recordings folder when none is saved, or when a non-Pro user has a
     * custom folder saved.
     */
    public final RecordingPrefs folderLocator;
    /**
     * Declared as DeviceInfo, but the Pro and trial checks in this class read it as a
     * PurchaseManager.
     */
    public final DeviceInfo deviceCapabilities;
    /**
     * Used only by getAudioInputSource to ask the platform whether UNPROCESSED input is supported.
     */
    public final AudioManager audioManager;
    public final AnalyticsLogger analytics;
    /**
     * Default shared preferences for the context; every getter and setter here reads or writes
     * this one store.
     */
    public final SharedPreferences prefs;

    /**
     * All fields are assigned before any migration runs, because the migrations call instance
     * methods that read prefs, context, folderLocator and deviceCapabilities. Each migration block
     * is guarded by a flag or by the presence of an old key, so running the constructor again does
     * not redo finished work.
     */
    public AppPreferences(final Context context, final RemoteFileProviderRegistry storage, final RecordingPrefs folderLocator, final DeviceInfo deviceCapabilities, final AnalyticsLogger analytics) {
        this.context = context;
        // Fetched before the migrations so that getAudioInputSource, reached through the analytics
        // updates near the end, can query input support.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        this.storage = storage;
        this.folderLocator = folderLocator;
        this.deviceCapabilities = deviceCapabilities;
        this.analytics = analytics;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Registered before the migrations, so writes made during construction can reach
        // onSharedPreferenceChanged; analytics is already assigned above, and that callback needs
        // it.
        prefs.registerOnSharedPreferenceChangeListener(this);

        final String oldInputPrefKey = context.getString(R.string.__v1_input_preference_key);
        final String oldTuningPrefKey = context.getString(R.string.__v1_input_tuning_preference_key);
        final String newMicPrefKey = context.getString(R.string.audio_input_mic_key);
        final String oldInputPreference = prefs.getString(oldInputPrefKey, null);
        final String oldTuningPreference = prefs.getString(oldTuningPrefKey, null);

        // The old input and tuning values are migrated together; if only one of the two keys
        // exists, neither is removed and nothing is written.
        if (oldInputPreference != null && oldTuningPreference != null) {
            Logger2.logInfo("Migrating audio input setting");

            // Both old keys are removed before the new value is written, so a combination that
            // matches no branch below simply leaves the new key unset and its default applies.
            prefs.edit().remove(oldInputPrefKey).apply();
            prefs.edit().remove(oldTuningPrefKey).apply();

            final String micSource = context.getString(R.string.input_mic_value);
            final String camcorderSource = context.getString(R.string.input_camcorder_value);
            final String voiceCommSource = context.getString(R.string.input_voice_comm_value);
            final String voiceRecgSource = context.getString(R.string.input_voice_recg_value);
            final String returnToDefault = context.getString(R.string.input_default_value);

            // Mapping of old pairs: mic with voice-communication tuning, or the old default, gives
            // mic; camcorder with any tuning gives camcorder; mic with voice-recognition tuning
            // gives voice recognition. Mic with voice-recognition tuning skips the first test
            // because its tuning differs, and lands on the third.
            if ((oldInputPreference.equals(micSource) && oldTuningPreference.equals(voiceCommSource))
                    || oldInputPreference.equals(returnToDefault)) {
                prefs.edit().putString(newMicPrefKey, micSource).apply();
            } else if (oldInputPreference.equals(camcorderSource)) {
                prefs.edit().putString(newMicPrefKey, camcorderSource).apply();
            } else if (oldInputPreference.equals(micSource) && oldTuningPreference.equals(voiceRecgSource)) {
                prefs.edit().putString(newMicPrefKey, voiceRecgSource).apply();
            }
        }

        final String oldUseBluetoothPrefKey = context.getString(R.string.__v1_use_bluetooth_key);

        // Runs after the input migration, so a set old Bluetooth flag overwrites whatever that
        // migration wrote. A false or absent flag leaves the old key in place, since getBoolean
        // returns false in both cases.
        if (prefs.getBoolean(oldUseBluetoothPrefKey, false)) {
            Logger2.logInfo("Migrating Bluetooth setting");

            prefs.edit().remove(oldUseBluetoothPrefKey).apply();
            final String bluetoothValue = context.getString(R.string.input_virt_bluetooth_value);
            prefs.edit().putString(newMicPrefKey, bluetoothValue).apply();
        }

        final String oldAacQualityPrefKey = context.getString(R.string.__v1_aac_quality_preference_key);
        final String oldAacQualityValue = prefs.getString(oldAacQualityPrefKey, null);

        // The old quality key is removed whenever present, but it is converted only when the old
        // encoder was the M4A option. The old encoder key is left in place here because the
        // default-encoder block below reads and removes it, so this block must run first.
        if (oldAacQualityValue != null) {
            prefs.edit().remove(oldAacQualityPrefKey).apply();
            final String oldEncoderPrefKey = context.getString(R.string.__v1_encoder_preference_key);
            final String oldEncoderValue = prefs.getString(oldEncoderPrefKey, null);
            final String m4aOption = context.getString(R.string.aac_m4a_option_value);

            if (oldEncoderValue != null && oldEncoderValue.equalsIgnoreCase(m4aOption)) {
                Logger2.logInfo("Migrating AAC quality setting");
                final String aacLowQualityValue = context.getString(R.string.__v1_aac_low_value);

                // Low quality maps to the 16000 Hz wave value; any other old quality value maps to
                // the CD-rate value.
                if (oldAacQualityValue.equals(aacLowQualityValue)) {
                    prefs.edit().putString(context.getString(R.string.sample_rate_key), context.getString(R.string.wave_16000_value)).apply();
                } else {
                    prefs.edit().putString(context.getString(R.string.sample_rate_key), context.getString(R.string.wave_cd_value)).apply();
                }
            }
        }

        final String HAS_MIGRATED_SAMPLE_RATE_SETTING = context.getString(R.string.has_migrated_sample_rate_setting_key);

        // One-time check of the saved sample rate. If the key is missing, the resource default is
        // parsed instead. Integer.parseInt throws NumberFormatException on a non-numeric string,
        // which would abort construction.
        if (!prefs.getBoolean(HAS_MIGRATED_SAMPLE_RATE_SETTING, false)) {
            final String sampleRate = prefs.getString(context.getString(R.string.sample_rate_key), context.getString(R.string.defaultSampleRate));
            Objects.requireNonNull(sampleRate);
            final int sampleRateInt = Integer.parseInt(sampleRate);

            // Only these five rates are kept. For example, a saved 22050 fails all five tests and
            // is replaced by the default, while 44100 is left as it is.
            if (sampleRateInt != 8000
                    && sampleRateInt != 11025
                    && sampleRateInt != 16000
                    && sampleRateInt != 44100
                    && sampleRateInt != 48000) {
                prefs.edit().putString(context.getString(R.string.sample_rate_key), context.getString(R.string.defaultSampleRate)).apply();
            }

            // The flag is set whether or not a reset happened, so a rate written later is not
            // checked again.
            StringHelper.putBooleanResource(context, R.string.has_migrated_sample_rate_setting_key, prefs.edit(), true);
        }

        final String HAS_SET_DEFAULT_ENCODER = context.getString(R.string.has_set_default_encoder_key);

        // The old encoder string is copied into the new key unchanged; getEncoder later matches it
        // case-insensitively against the option values. The flag is set even when there was no old
        // value.
        if (!prefs.getBoolean(HAS_SET_DEFAULT_ENCODER, false)) {
            final String encoderKeyV1 = context.getString(R.string.__v1_encoder_preference_key);
            final String encoderV1 = prefs.getString(encoderKeyV1, null);

            if (encoderV1 != null) {
                prefs.edit().remove(encoderKeyV1).apply();
                final String newSavedEncoder = encoderV1;
                prefs.edit().putString(context.getString(R.string.encoder_preference_key), newSavedEncoder).apply();
            }

            StringHelper.putBooleanResource(context, R.string.has_set_default_encoder_key, prefs.edit(), true);
        }

        if (!prefs.getBoolean(context.getString(R.string.has_migrated_skip_silence_setting_key), false)) {
            final String noiseGateKey = context.getString(R.string.__v1_noise_gate_key);
            final String noiseGatePreference = prefs.getString(noiseGateKey, null);

            // Old noise-gate values: the none value turns skip-silence off, while the silent and
            // drop values both turn it on. Any other value is removed without writing
            // skip-silence, so its resource default applies.
            if (noiseGatePreference != null) {
                prefs.edit().remove(noiseGateKey).apply();

                if (noiseGatePreference.equalsIgnoreCase(context.getString(R.string.no_noise_gate_value))) {
                    StringHelper.putBooleanResource(context, R.string.skip_silence_key, prefs.edit(), false);
                } else if (noiseGatePreference.equalsIgnoreCase(context.getString(R.string.silent_noise_gate_value))) {
                    StringHelper.putBooleanResource(context, R.string.skip_silence_key, prefs.edit(), true);
                } else if (noiseGatePreference.equalsIgnoreCase(context.getString(R.string.drop_noise_gate_value))) {
                    StringHelper.putBooleanResource(context, R.string.skip_silence_key, prefs.edit(), true);
                }
            }

            StringHelper.putBooleanResource(context, R.string.has_migrated_skip_silence_setting_key, prefs.edit(), true);
        }

        if (!prefs.getBoolean(context.getString(R.string.has_migrated_file_prefix_key), false)) {
            final String oldFilePrefixKey = context.getString(R.string.__v1_file_name_prefix_key);
            final String oldFilePrefix = prefs.getString(oldFilePrefixKey, null);

            final String oldUseFilePrefixKey = context.getString(R.string.__v1_use_file_name_prefix_key);
            final boolean oldUseFilePrefixIsSet = prefs.contains(oldUseFilePrefixKey);
            final boolean oldUseFilePrefix = prefs.getBoolean(oldUseFilePrefixKey, false);

            // Migration starts if either old prefix key exists. Both are removed, and an absent
            // use-prefix flag reads as false.
            if (oldFilePrefix != null || oldUseFilePrefixIsSet) {
                prefs.edit().remove(oldFilePrefixKey).apply();
                prefs.edit().remove(oldUseFilePrefixKey).apply();

                // With the prefix switched off, the template becomes the date token, an underscore
                // and the time token.
                if (!oldUseFilePrefix) {
                    final String newDefaultTemplate = AndroidUtils.getTokenText(FileNameToken.DATE_FIXED) + "_" + AndroidUtils.getTokenText(FileNameToken.TIME_FIXED);
                    prefs.edit().putString(context.getString(R.string.file_name_template_key), newDefaultTemplate).apply();
                } else {
                    // With the prefix switched on, the old prefix is followed directly by the
                    // recording-count token; for example, a prefix "Memo" gives "Memo" plus that
                    // token. If the flag was set without a prefix, no template is written and
                    // getFileNameTemplate falls back to the default.
                    if (oldFilePrefix != null) {
                        final String newTemplate = StringHelper.newBuilderOne(oldFilePrefix).append(AndroidUtils.getTokenText(FileNameToken.RECORDING_COUNT)).toString();
                        prefs.edit().putString(context.getString(R.string.file_name_template_key), newTemplate).apply();
                    }
                }
            }

            StringHelper.putBooleanResource(context, R.string.has_migrated_file_prefix_key, prefs.edit(), true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !prefs.getBoolean(context.getString(R.string.has_migrated_home_folder_path_key), false)) {
            // A saved folder under /data/data/ is moved to the internal recordings folder.
            final String savedFolderPref = context.getString(R.string.saved_recordings_folder_key);
            final String saveFolderPath = prefs.getString(savedFolderPref, null);

            // Only paths under /data/data/ are moved. Other saved folders, including content URIs,
            // are left alone, but the flag is still set below so the check runs once.
            if (saveFolderPath != null && saveFolderPath.startsWith("/data/data/")) {
                final Uri moveTo = AndroidUtils.getInternalRecordingsFolder(context);
                Logger2.logInfo(StringHelper.newBuilderThree("Migrating saved storage path from ", saveFolderPath, " to ")
                        .append(moveTo.getPath()).toString());
                // The internal folder is enabled before the folder is switched to it.
                // setSavedRecordingsFolder also adds the folder to the recent list and broadcasts
                // a space refresh.
                enableInternalFolder();
                setSavedRecordingsFolder(moveTo);
                addToRecentFolders(moveTo);
            }

            StringHelper.putBooleanResource(context, R.string.has_migrated_home_folder_path_key, prefs.edit(), true);
        }

        // Certain manufacturers and models get a screen wake lock instead of a CPU-only one.
        WakeLockMode defaultWakeLockRecording = WakeLockMode.CPU_ONLY;

        // Matching uses Locale.US lower-casing, so the case of the build strings does not matter.
        // For a matching device, both the recording and the playback wake lock get the same
        // one-time treatment.
        if (Build.MANUFACTURER.toLowerCase(Locale.US).contains("motorola")
                || Build.MODEL.toLowerCase(Locale.US).contains("droid")
                || Build.MANUFACTURER.toLowerCase(Locale.US).contains("sony")
                || Build.MANUFACTURER.toLowerCase(Locale.US).contains("nokia")
                || Build.MANUFACTURER.toLowerCase(Locale.US).contains("amazon")
                || Build.MANUFACTURER.toLowerCase(Locale.US).contains("oppo")) {
            // The forced change happens only while the stored mode still equals the CPU-only
            // default. Once it is applied, the flag stops later launches from undoing a user's
            // choice. If the user had already picked another mode, nothing is written and no flag
            // is set, so the check repeats on the next launch.
            if (!prefs.getBoolean(context.getString(R.string.forced_screen_on_for_broken_models_key), false)) {
                if (getWakeLockMode() == defaultWakeLockRecording) {
                    setWakeLockMode(WakeLockMode.SCREEN_DIM);
                    StringHelper.putBooleanResource(context, R.string.forced_screen_on_for_broken_models_key, prefs.edit(), true);
                }
            }

            WakeLockMode defaultWakeLockPlayback = WakeLockMode.CPU_ONLY;

            // Playback uses its own key and its own flag, and writes the dim value directly
            // because setWakeLockMode only writes the recording wake-lock key.
            if (!prefs.getBoolean(context.getString(R.string.playback_forced_screen_on_for_broken_models_key), false)) {
                if (getPlaybackWakeLockMode() == defaultWakeLockPlayback) {
                    SharedPreferences.Editor editor = prefs.edit();
                    String newSetting = context.getString(R.string.wakelock_dim_value);
                    editor.putString(context.getString(R.string.playback_wake_lock_preference_key), newSetting);
                    editor.apply();
                    StringHelper.putBooleanResource(context, R.string.playback_forced_screen_on_for_broken_models_key, prefs.edit(), true);
                }
            }
        }

        // Pixel workaround: pick a default encoder on Android 11+ when none is saved yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.MODEL.toLowerCase(Locale.US).startsWith("Pixel".toLowerCase(Locale.US))
                && !prefs.contains(context.getString(R.string.encoder_preference_key))) {
            // This block runs only when no encoder is saved yet, so it must stay before the
            // generic default-encoder step further down, which would otherwise fill the key first.
            EncoderType newEncoder;

            // Every Pro and trial check casts deviceCapabilities to PurchaseManager, so the DeviceInfo
            // passed in must be one.
            if (((PurchaseManager)deviceCapabilities).isPro()) {
                // Pro users get MP3. Others get WAVE, and a 16000 Hz rate is stored only if no
                // sample rate is saved yet, so an existing rate is kept.
                newEncoder = EncoderType.MP3;
            } else {
                newEncoder = EncoderType.WAVE;

                if (!prefs.contains(context.getString(R.string.sample_rate_key))) {
                    int newSampleRate = 16000;
                    Logger2.logInfo("Saving " + newSampleRate + " as default sample rate (Pixel workaround)");
                    setSampleRate(newSampleRate);
                }
            }

            Logger2.logInfo("Saving " + newEncoder + " as default encoder (Pixel workaround)");
            setEncoder(newEncoder);
        }

        // Runs on every construction, so a permission revoked since the last launch turns the
        // dependent setting off before anything reads it.
        disablePauseOnCallIfNotPermitted();
        disableSilenceDeviceIfNotPermitted();

        // isBluetoothInput is false without Pro, so this reset applies only to Pro users whose
        // stored input is Bluetooth on a device without Bluetooth support.
        if (!AndroidUtils.isBluetoothAvailable(context) && isBluetoothInput()) {
            // Fall back to the default input when Bluetooth input isn't supported.
            prefs.edit().putString(context.getString(R.string.audio_input_mic_key),
                    context.getString(R.string.defaultAudioInputMic)).apply();
        }

        // Writes the resolved encoder so that the key exists afterwards. getEncoder falls back to
        // the default-encoder resource when the key is missing, and throws if that resource
        // matches no option.
        if (!prefs.contains(context.getString(R.string.encoder_preference_key))) {
            EncoderType newEncoder = getEncoder();
            Logger2.logInfo("Saving " + newEncoder + " as default encoder");
            setEncoder(newEncoder);
        }

        if (!prefs.contains(context.getString(R.string.sample_rate_key))) {
            // getSampleRate returns the 8000 Hz value for Bluetooth input, so a Pro Bluetooth user
            // with no saved rate gets 8000 stored here.
            int newSampleRate = getSampleRate();
            Logger2.logInfo("Saving " + newSampleRate + " as default sample rate");
            setSampleRate(newSampleRate);
        }

        if (!prefs.contains(context.getString(R.string.selected_theme_key))) {
            String newTheme = context.getString(R.string.defaultSelectableTheme);
            Logger2.logInfo("Saving " + newTheme + " as default theme");
            prefs.edit().putString(context.getString(R.string.selected_theme_key), newTheme).apply();
        }

        // Both presets are logged once at startup; after that, onSharedPreferenceChanged logs them
        // again when relevant keys change.
        updateInputPresetAnalytics();
        updateQualityPresetAnalytics();

        analytics.logEvent(Analytics.ENCODER, getEncoder().toString());

        // Resolved after the migrations so the folder check sees any moved path. The task runs on
        // a fresh pool and receives this object together with that Uri.
        Uri savePath = getSavedRecordingsFolder();
        ExecutorService executorService = ThreadPools.newUnboundedPool();
        SavedFolderCheckTask scanTask = new SavedFolderCheckTask(this, savePath);
        ((ThreadPoolExecutor) executorService).execute(scanTask);

        // Install data is stored as a JSON string, and logged and saved only when it differs from
        // the stored copy, so an unchanged install logs nothing. Any exception here is logged and
        // swallowed, so construction still completes.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            // May be null, for example when no installer is recorded; org.json's put with a null
            // value drops the key, so the JSON then has no package_installer entry.
            String packageInstaller = packageManager.getInstallerPackageName(context.getPackageName());

            JSONObject json = new JSONObject();
            json.put("first_install_time", firstInstallTime);
            json.put("last_update_time", lastUpdateTime);
            json.put("package_installer", packageInstaller);

            String oldData = prefs.getString(context.getString(R.string.install_info_key), null);
            String newData = json.toString();

            // Objects.equals also handles the first run, where oldData is null and never equals
            // the new string.
            if (!Objects.equals(oldData, newData)) {
                Logger2.logInfo("Current installation info: ");
                Logger2.logInfo("Package installer: " + packageInstaller);
                Logger2.logInfo("First installed on: " + DateUtils.formatDateTime(context, firstInstallTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
                Logger2.logInfo("Last update time: " + DateUtils.formatDateTime(context, lastUpdateTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
                prefs.edit().putString(context.getString(R.string.install_info_key), newData).apply();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Reverses setSortOrder: both strings fall back to resource defaults and are matched
     * case-insensitively. An unknown field or direction throws instead of picking a default.
     */
    public SortOrder getSortOrder() {
        String sortAttribute = prefs.getString(context.getString(R.string.file_list_sort_type_type_key), context.getString(R.string.defaultSortTypeType));
        Objects.requireNonNull(sortAttribute);
        String sortDirection = prefs.getString(context.getString(R.string.file_list_sort_type_direction_key), context.getString(R.string.defaultSortTypeDirection));
        Objects.requireNonNull(sortDirection);
        SortOrder.SortField sortField;

        if (sortAttribute.equalsIgnoreCase(context.getString(R.string.sort_type_name_value))) {
            sortField = SortOrder.SortField.NAME;
        } else if (sortAttribute.equalsIgnoreCase(context.getString(R.string.sort_type_date_value))) {
            sortField = SortOrder.SortField.DATE;
        } else if (sortAttribute.equalsIgnoreCase(context.getString(R.string.sort_type_duration_value))) {
            sortField = SortOrder.SortField.DURATION;
        } else if (sortAttribute.equalsIgnoreCase(context.getString(R.string.sort_type_size_value))) {
            sortField = SortOrder.SortField.SIZE;
        } else if (sortAttribute.equalsIgnoreCase(context.getString(R.string.sort_type_type_value))) {
            sortField = SortOrder.SortField.TYPE;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }

        SortOrder.SortDirection direction;

        if (sortDirection.equalsIgnoreCase(context.getString(R.string.sort_direction_ascending_value))) {
            direction = SortOrder.SortDirection.ASCENDING;
        } else if (sortDirection.equalsIgnoreCase(context.getString(R.string.sort_direction_descending_value))) {
            direction = SortOrder.SortDirection.DESCENDING;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }

        return new SortOrder(sortField, direction);
    }

    /**
     * Matches the stored theme case-insensitively against the three selectable values; any other
     * string throws.
     */
    public ThemeMode getSelectedTheme() {
        String selectedTheme = prefs.getString(context.getString(R.string.selected_theme_key), context.getString(R.string.defaultSelectableTheme));
        Objects.requireNonNull(selectedTheme);

        if (selectedTheme.equalsIgnoreCase(context.getString(R.string.selectable_theme_daynight_follow_system_value))) {
            return ThemeMode.FOLLOW_SYSTEM;
        } else if (selectedTheme.equalsIgnoreCase(context.getString(R.string.selectable_theme_light_value))) {
            return ThemeMode.LIGHT;
        } else if (selectedTheme.equalsIgnoreCase(context.getString(R.string.selectable_theme_dark_value))) {
            return ThemeMode.DARK;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }
    }

    public boolean shouldHideNotificationsOnLockScreen() {
        return StringHelper.getBooleanPreference(context,
                R.bool.defaultHideNotificationsOnLockScreenLollipop,
                prefs,
                context.getString(R.string.hide_notifications_on_lock_screen_lollipop_key));
    }

    /**
     * True only when the stored option equals the tags-default value, ignoring case; every other
     * stored option means no tags.
     */
    public boolean includesMp3Tags() {
        String includeTagsOption = prefs.getString(context.getString(R.string.mp3_include_tags_key), context.getString(R.string.defaultMp3IncludeTags));
        Objects.requireNonNull(includeTagsOption);
        return includeTagsOption.equalsIgnoreCase(context.getString(R.string.mp3_tags_default_value));
    }

    /**
     * Goes through getFirstAutoExportDestination, so it is false when no trial is active or when
     * no stored entry could be decoded.
     */
    public boolean hasAutoExportDestination() {
        return getFirstAutoExportDestination() != null;
    }

    /**
     * Without Pro this is false whatever the stored preference says.
     */
    public boolean shouldSkipSilence() {
        return ((PurchaseManager)deviceCapabilities).isPro() && StringHelper.getBooleanPreference(context, R.bool.defaultSkipSilence, prefs, context.getString(R.string.skip_silence_key));
    }

    /**
     * Classifies the current settings as low, medium, high or custom for analytics. Bluetooth
     * input is reported as custom at once. Otherwise the sample rate must equal the rate of a
     * QualityPreset, with the flags below as extra conditions.
     */
    public final void updateQualityPresetAnalytics() {
        EncoderType encoderType = EncoderType.MP3;
        EncoderType aacMp4Type = EncoderType.AAC_AAC;
        EncoderType aacMp4Type2 = EncoderType.AAC_MP4;

        boolean isBluetooth = isBluetoothInput();
        int sampleRate = getSampleRate();
        EncoderType encoderValue = getEncoder();

        boolean stereoOrSuppliedBitrate;
        boolean mono;

        // Despite its name, this flag is true for AAC_M4A, AAC_MP4, AAC_AAC, WAVE and MP3, and
        // false for any other encoder, such as AMR. It gates the medium and high presets only.
        if (encoderValue != EncoderType.AAC_M4A
                && encoderValue != aacMp4Type2
                && encoderValue != aacMp4Type
                && encoderValue != EncoderType.WAVE
                && encoderValue != encoderType) {
            stereoOrSuppliedBitrate = false;
        } else {
            stereoOrSuppliedBitrate = true;
        }

        // True unless the encoder is AAC_M4A, AAC_MP4, AAC_AAC or MP3 and a bitrate override
        // exists; hasBitrateOverride needs Pro and a saved override key. For example, MP3 with an
        // override gives false and is reported as custom.
        if ((encoderValue != EncoderType.AAC_M4A
                && encoderValue != aacMp4Type2
                && encoderValue != aacMp4Type
                && encoderValue != encoderType)
                || !hasBitrateOverride()) {
            mono = true;
        } else {
            mono = false;
        }

        if (isBluetooth) {
            analytics.logEvent(Analytics.QUALITY_PRESET, "custom");
        } else if (mono && sampleRate == QualityPreset.getSampleRate(context, QualityPreset.LOW)) {
            analytics.logEvent(Analytics.QUALITY_PRESET, "low");
        } else if (stereoOrSuppliedBitrate && mono && sampleRate == QualityPreset.getSampleRate(context, QualityPreset.MEDIUM)) {
            analytics.logEvent(Analytics.QUALITY_PRESET, "medium");
        } else if (stereoOrSuppliedBitrate && mono && sampleRate == QualityPreset.getSampleRate(context, QualityPreset.HIGH)) {
            analytics.logEvent(Analytics.QUALITY_PRESET, "high");
        } else {
            analytics.logEvent(Analytics.QUALITY_PRESET, "custom");
        }
    }

    /**
     * An input preset is reported only when all three filters are at system default; any filter
     * forced on or off gives custom.
     */
    public final void updateInputPresetAnalytics() {
        AudioInputHelper.AudioInputSource source = getAudioInputSource();
        boolean isBt = isBluetoothInput();

        FilterMode aga = getAgcFilter();
        FilterMode noiseSuppression = getNoiseSuppressionFilter();
        FilterMode echoCanceler = getEchoCancelerFilter();

        boolean ap = aga == FilterMode.FILTER_SYSTEM_DEFAULT && noiseSuppression == FilterMode.FILTER_SYSTEM_DEFAULT &&
                echoCanceler == FilterMode.FILTER_SYSTEM_DEFAULT;

        // The Bluetooth test must come first because getAudioInputSource returns MIC for Bluetooth
        // input, which would otherwise report voice notes. Sources without a branch here, such as
        // UNPROCESSED and VOICE_COMMUNICATIONS, are reported as custom.
        if (isBt && ap) {
            analytics.logEvent(Analytics.INPUT_PRESET, "bluetooth");
        } else if (source == AudioInputHelper.AudioInputSource.MIC && ap) {
            analytics.logEvent(Analytics.INPUT_PRESET, "voice_notes");
        } else if (source == AudioInputHelper.AudioInputSource.CAMCORDER && ap) {
            analytics.logEvent(Analytics.INPUT_PRESET, "meetings_and_lectures");
        } else if (source == AudioInputHelper.AudioInputSource.VOICE_RECOGNITION && ap) {
            analytics.logEvent(Analytics.INPUT_PRESET, "music_and_raw_sound");
        } else {
            analytics.logEvent(Analytics.INPUT_PRESET, "custom");
        }
    }

    public boolean shouldNavigateToAnyFolder() {
        return ((PurchaseManager)deviceCapabilities).isPro() && StringHelper.getBooleanPreference(context, R.bool.defaultNavigateToAnyFolder, prefs, context.getString(R.string.navigate_to_any_folder_key));
    }

    public boolean shouldPauseOnCall() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultPauseOnPhoneCall, prefs, context.getString(R.string.pause_recording_on_call_received_key));
    }

    /**
     * After removal, getFileNameTemplate returns getDefaultFileNameTemplate.
     */
    public void clearFileNameTemplate() {
        prefs.edit().remove(context.getString(R.string.file_name_template_key)).apply();
    }

    /**
     * Replaces the whole stored list instead of appending to it. Each destination is reduced to
     * its type, URI string and nickname, and the array is serialized with Gson. An empty input
     * list stores an empty JSON array.
     */
    public final void saveAutoExportDestinations(List<AutoExportDestination> autoExportDestinations) {
        final List<AutoExportDestination.PersistableAutoExportDestination> persistable = new ArrayList<>(autoExportDestinations.size());

        for (AutoExportDestination t : autoExportDestinations) {
            persistable.add(new AutoExportDestination.PersistableAutoExportDestination(t.type, t.destination.getUri().toString(), t.nickName));
        }

        final String autoExportDestinationsJson = new Gson().toJson(persistable.toArray(new AutoExportDestination.PersistableAutoExportDestination[0]));
        prefs.edit().putString(context.getString(R.string.auto_export_destinations_key), autoExportDestinationsJson).apply();
    }

    /**
     * Goes through saveAutoExportDestinations, so any destinations saved earlier are replaced by
     * this single one.
     */
    public void saveAutoExportDestination(final AutoExportDestination autoExportDestination) {
        final List<AutoExportDestination> list = new ArrayList<>(1);
        list.add(autoExportDestination);
        saveAutoExportDestinations(list);
    }

    /**
     * Any stored value, 0 included, makes hasBitrateOverride true for Pro users, because that
     * method checks only whether the key exists.
     */
    public void setBitrateOverride(int newBitrate) {
        prefs.edit().putInt(context.getString(R.string.bitrate_override_key), newBitrate).apply();
    }

    /**
     * Stores the canonical path, which getSavedRecordingsFolder later parses back with
     * AppUtils.parseUriOrFile. It then moves the folder to the front of the recent list and
     * broadcasts so that space displays refresh.
     */
    public void setSavedRecordingsFolder(Uri newSavedRecordingsFolder) {
        String canonicalPath = AppUtils.toCanonicalPath(newSavedRecordingsFolder);
        Logger2.logWarning("Setting current folder to " + canonicalPath);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getString(R.string.saved_recordings_folder_key), canonicalPath);
        editor.apply();

        addToRecentFolders(newSavedRecordingsFolder);

        RecorderHelpers.broadcastAction(context, "BROADCAST_REFRESH_AVAILABLE_SPACE");
    }

    /**
     * Reverses getEncoder by writing the option string for each type. A null or unlisted type
     * reaches the final branch and throws, and then nothing is written.
     */
    public void setEncoder(EncoderType encoderType) {
        String encoderValue;

        if (encoderType == EncoderType.WAVE) {
            encoderValue = context.getString(R.string.wave_option_value);
        } else if (encoderType == EncoderType.MP3) {
            encoderValue = context.getString(R.string.mp3_option_value);
        } else if (encoderType == EncoderType.AMR) {
            encoderValue = context.getString(R.string.amr_option_value);
        } else if (encoderType == EncoderType.AAC_M4A) {
            encoderValue = context.getString(R.string.aac_m4a_option_value);
        } else if (encoderType == EncoderType.AAC_MP4) {
            encoderValue = context.getString(R.string.aac_mp4_option_value);
        } else if (encoderType == EncoderType.AAC_AAC) {
            encoderValue = context.getString(R.string.aac_aac_option_value);
        } else {
            throw new RuntimeException("INVALID_ENUM_ERROR_MESSAGE");
        }

        prefs.edit().putString(context.getString(R.string.encoder_preference_key), encoderValue).apply();
    }

    /**
     * key is a string resource ID, not the key text; it is resolved here, so callers pass the same
     * IDs as getFilterSetting. Nothing is written if the mode is unknown.
     */
    public final void setFilterPreference(FilterMode filterMode, int key) {
        SharedPreferences.Editor editor = prefs.edit();
        String localKey = context.getString(key);

        if (filterMode == FilterMode.FILTER_ENABLED) {
            editor.putString(localKey, context.getString(R.string.filter_on_value));
        } else if (filterMode == FilterMode.FILTER_SYSTEM_DEFAULT) {
            editor.putString(localKey, context.getString(R.string.filter_system_default_value));
        } else if (filterMode == FilterMode.FILTER_DISABLED) {
            editor.putString(localKey, context.getString(R.string.filter_off_value));
        } else {
            throw new RuntimeException("INVALID_ENUM_ERROR_MESSAGE");
        }

        editor.apply();
    }

    /**
     * Writes only the recording wake-lock key; playback has its own key, read by
     * getPlaybackWakeLockMode. A null mode throws NullPointerException at the switch.
     */
    public void setWakeLockMode(WakeLockMode newWakeLockMode) {
        SharedPreferences.Editor e = prefs.edit();

        String option;

        switch (newWakeLockMode) {
            case CPU_ONLY:
                option = context.getString(R.string.wakelock_partial_value);
                break;
            case SCREEN_DIM:
                option = context.getString(R.string.wakelock_dim_value);
                break;
            case SCREEN_BRIGHT:
                option = context.getString(R.string.wakelock_bright_value);
                break;
            default:
                throw new IllegalArgumentException("INVALID_ENUM_ERROR_MESSAGE");
        }

        e.putString(context.getString(R.string.wake_lock_preference_key), option);
        e.apply();
    }

    /**
     * Stored as a string because getSampleRate and the constructor read it with getString and
     * parse it; SharedPreferences throws ClassCastException if getString finds an int under that
     * key.
     */
    public void setSampleRate(int newSampleRate) {
        prefs.edit().putString(context.getString(R.string.sample_rate_key), String.valueOf(newSampleRate)).apply();
    }

    public void enableInternalFolder() {
        SharedPreferences.Editor e = prefs.edit();
        StringHelper.putBooleanResource(context, R.string.enable_internal_folder_key, e, true);
    }

    /**
     * The field and the direction are written by two separate editors, field first. If the
     * direction is unknown, the field change has already been applied when the exception is
     * thrown.
     */
    public void setSortOrder(SortOrder sortOrder) {
        SortOrder.SortField sortField = sortOrder.field;
        String sortTypeKey = context.getString(R.string.file_list_sort_type_type_key);

        SharedPreferences.Editor editor = prefs.edit();

        if (sortField == SortOrder.SortField.NAME) {
            editor.putString(sortTypeKey, context.getString(R.string.sort_type_name_value));
        } else if (sortField == SortOrder.SortField.DATE) {
            editor.putString(sortTypeKey, context.getString(R.string.sort_type_date_value));
        } else if (sortField == SortOrder.SortField.DURATION) {
            editor.putString(sortTypeKey, context.getString(R.string.sort_type_duration_value));
        } else if (sortField == SortOrder.SortField.SIZE) {
            editor.putString(sortTypeKey, context.getString(R.string.sort_type_size_value));
        } else if (sortField == SortOrder.SortField.TYPE) {
            editor.putString(sortTypeKey, context.getString(R.string.sort_type_type_value));
        } else {
            throw new RuntimeException("INVALID_ENUM_ERROR_MESSAGE");
        }

        editor.apply();

        SortOrder.SortDirection direction = sortOrder.direction;
        String sortDirectionKey = context.getString(R.string.file_list_sort_type_direction_key);

        editor = prefs.edit();

        if (direction == SortOrder.SortDirection.ASCENDING) {
            editor.putString(sortDirectionKey, context.getString(R.string.sort_direction_ascending_value));
        } else if (direction == SortOrder.SortDirection.DESCENDING) {
            editor.putString(sortDirectionKey, context.getString(R.string.sort_direction_descending_value));
        } else {
            throw new RuntimeException("INVALID_ENUM_ERROR_MESSAGE");
        }

        editor.apply();
    }

    public boolean shouldAutoUploadToCloud() {
        return StringHelper.getBooleanPreference(context,
                R.bool.defaultAutoUploadToCloud,
                prefs,
                context.getString(R.string.auto_export_do_auto_upload_to_cloud_key));
    }

    /**
     * False on devices without silencing support, whatever the stored preference says.
     */
    public boolean shouldSilenceDeviceDuringCalls() {
        return DeviceSupport.supportsSilencing(context) && StringHelper.getBooleanPreference(context, R.bool.defaultSilenceDeviceDuringRecording, prefs, context.getString(R.string.silence_device_during_calls_key));
    }

    public boolean shouldUploadOnlyOverWifi() {
        return StringHelper.getBooleanPreference(context,
                R.bool.defaultUploadToCloudOnlyOverWifi,
                prefs,
                context.getString(R.string.auto_export_only_over_wifi_key));
    }

    public boolean isInternalFolderEnabled() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultEnableInternalFolder, prefs, context.getString(R.string.enable_internal_folder_key));
    }

    public boolean shouldPostReminderNotification() {
        return ((PurchaseManager)deviceCapabilities).isPro()
                && StringHelper.getBooleanPreference(context, R.bool.defaultReminderNotify, prefs, context.getString(R.string.post_reminder_notification_on_stopped_key));
    }

    /**
     * Inverted gate: users without Pro always get the share link, and only Pro users can turn it
     * off through the preference.
     */
    public boolean shouldAddShareLink() {
        return !((PurchaseManager)deviceCapabilities).isPro()
                || StringHelper.getBooleanPreference(context, R.bool.defaultAddShareLinkWhenSharingRecordings, prefs, context.getString(R.string.add_share_link_when_sharing_recordings_key));
    }

    /**
     * When the phone-state permission is missing, the stored preference is set to false, so later
     * reads of shouldPauseOnCall return false until it is turned on again.
     */
    public void disablePauseOnCallIfNotPermitted() {
        if (shouldPauseOnCall() && !RecorderHelpers.hasPhoneStatePermission(context)) {
            Logger2.logInfo("Turning off pause on call received as we don't have permission to receive call info.");
            final SharedPreferences.Editor e = prefs.edit();
            StringHelper.putBooleanResource(context, R.string.pause_recording_on_call_received_key, e, false);
        }
    }

    public boolean shouldAllowPlaybackStateChange() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultAllowPlaybackStateChange, prefs, context.getString(R.string.playback_allow_audio_state_change_key));
    }

    /**
     * Same pattern as disablePauseOnCallIfNotPermitted, keyed on notification-policy access;
     * shouldSilenceDeviceDuringCalls already returns false where silencing is unsupported.
     */
    public void disableSilenceDeviceIfNotPermitted() {
        if (shouldSilenceDeviceDuringCalls() && !RecorderHelpers.canAccessNotificationPolicy(context)) {
            Logger2.logInfo("Turning off silence device while recording as we don't have permission to enter Do Not Disturb mode.");
            final SharedPreferences.Editor e = prefs.edit();
            StringHelper.putBooleanResource(context, R.string.silence_device_during_calls_key, e, false);
        }
    }

    /**
     * Moves the folder to the front of the recent list. getRecentFolders removes duplicates, so
     * remove drops at most one earlier copy. Example: with [A, B, C, D, E], adding C gives [C, A,
     * B, D, E], and adding F gives [F, A, B, C, D], dropping E.
     */
    public final void addToRecentFolders(Uri uri) {
        final List<Uri> recentFolders = getRecentFolders();
        recentFolders.remove(uri);
        recentFolders.add(0, uri);

        JSONArray jsonArray = new JSONArray();

        // Only the first five entries are stored, matching the five entries that getRecentFolders
        // reads back.
        for (int i = 0; i < 5 && i < recentFolders.size(); i++) {
            jsonArray.put(AppUtils.toCanonicalPath(recentFolders.get(i)));
        }

        final String folderStringToStore = jsonArray.toString();

        prefs.edit().putString(context.getString(R.string.most_recent_saved_recordings_folder_key), folderStringToStore).apply();
    }

    public boolean shouldUseAudioMimeTypes() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultUseAudioMimeTypes, prefs, context.getString(R.string.use_audio_mime_types_key));
    }

    public void clearBitrateOverride() {
        prefs.edit().remove(context.getString(R.string.bitrate_override_key)).apply();
    }

    public boolean shouldUsePlayerProximityWakeLock() {
        return ((PurchaseManager)deviceCapabilities).isPro() && StringHelper.getBooleanPreference(context, R.bool.defaultUsePlayerProximityWakeLock, prefs, context.getString(R.string.use_player_proximity_wake_lock_key));
    }

    public boolean shouldReduceBeforeSharingPcmFiles() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultReduceBeforeSharingPcmFiles, prefs, context.getString(R.string.reduce_before_sharing_pcm_files_key));
    }

    public boolean shouldUseRecorderProximityWakeLock() {
        return ((PurchaseManager)deviceCapabilities).isPro() && StringHelper.getBooleanPreference(context, R.bool.defaultUseRecorderProximityWakeLock, prefs, context.getString(R.string.use_recorder_proximity_wake_lock_key));
    }

    /**
     * Bluetooth input maps to MIC, both for Pro users (first test) and for a stored Bluetooth
     * value without Pro (second test). Matching here uses case-sensitive equals, unlike the other
     * getters. An unknown stored string throws.
     */
    public AudioInputHelper.AudioInputSource getAudioInputSource() {
        final AudioInputHelper.AudioInputSource fallback = AudioInputHelper.AudioInputSource.VOICE_RECOGNITION;
        final AudioInputHelper.AudioInputSource micValue = AudioInputHelper.AudioInputSource.MIC;
        final String micSelection = prefs.getString(context.getString(R.string.audio_input_mic_key), context.getString(R.string.defaultAudioInputMic));
        Objects.requireNonNull(micSelection);

        if (isBluetoothInput()) {
            return micValue;
        } else if (micSelection.equals(context.getString(R.string.input_virt_bluetooth_value))) {
            return micValue;
        } else if (micSelection.equals(context.getString(R.string.input_mic_value))) {
            return micValue;
        } else if (micSelection.equals(context.getString(R.string.input_camcorder_value))) {
            return AudioInputHelper.AudioInputSource.CAMCORDER;
        } else if (micSelection.equals(context.getString(R.string.input_voice_recg_value))) {
            return fallback;
        } else if (micSelection.equals(context.getString(R.string.input_voice_comm_value))) {
            return AudioInputHelper.AudioInputSource.VOICE_COMMUNICATIONS;
        } else if (micSelection.equals(context.getString(R.string.input_unprocessed_value))) {
            // UNPROCESSED requires API 24 or later and platform support; otherwise the
            // voice-recognition source is used, so callers never get a source the platform reports
            // as unsupported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && AudioInputHelper.isUnprocessedSupported(audioManager)) {
                Logger2.logInfo(StringHelper.newBuilderOne("Platform supports UNPROCESSED input mic with response: ")
                        .append(audioManager.getProperty(AudioManager.PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED)).toString());
                return AudioInputHelper.AudioInputSource.UNPROCESSED;
            } else {
                Logger2.logInfo("Platform doesn't support UNPROCESSED input, so returning VOICE_RECOGNITION");
                return fallback;
            }
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }
    }

    public boolean shouldUseRecentlyDeleted() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultUseRecentlyDeleted, prefs, context.getString(R.string.use_recently_deleted_key));
    }

    /**
     * Gated on an active trial rather than on Pro. The stored list is decoded again on every call
     * and the first entry that decoded is returned, or null.
     */
    public AutoExportDestination getFirstAutoExportDestination() {
        if (!((PurchaseManager)deviceCapabilities).isTrialActive()) {
            return null;
        }

        final List<AutoExportDestination> autoExportDestinations = loadAutoExportDestinations();

        if (autoExportDestinations.isEmpty()) {
            return null;
        }

        return autoExportDestinations.get(0);
    }

    public boolean shouldUseNotificationControls() {
        return ((PurchaseManager)deviceCapabilities).isPro() && StringHelper.getBooleanPreference(context, R.bool.defaultUseNotificationControls, prefs, context.getString(R.string.use_notification_controls_key));
    }

    /**
     * Returns 0 when no override is stored and does not check Pro, so callers should check
     * hasBitrateOverride first.
     */
    public int getBitrateOverride() {
        return prefs.getInt(context.getString(R.string.bitrate_override_key), 0);
    }

    public boolean shouldUseWatchdog() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultUseWatchdog, prefs, context.getString(R.string.use_watchdog_key));
    }

    /**
     * Never returns null. Malformed JSON is logged and gives an empty list, while a single entry
     * that fails to convert is logged and skipped, keeping the rest in their stored order.
     */
    public final List<AutoExportDestination> loadAutoExportDestinations() {
        final String rawAutoExportDestinationsJson = prefs.getString(context.getString(R.string.auto_export_destinations_key), null);
        final List<AutoExportDestination> destinations = new ArrayList<>();

        if (rawAutoExportDestinationsJson != null) {
            try {
                final AutoExportDestination.PersistableAutoExportDestination[] mappedDestinations = new Gson().fromJson(rawAutoExportDestinationsJson,
                        AutoExportDestination.PersistableAutoExportDestination[].class);

                // Gson can return null, for example for an empty string, so the loop is skipped
                // then.
                if (mappedDestinations != null) {
                    for (AutoExportDestination.PersistableAutoExportDestination mappedDestination : mappedDestinations) {
                        try {
                            destinations.add(mappedDestination.toAutoExportDestination(storage));
                        } catch (final Exception e) {
                            Logger2.logException(e);
                        }
                    }
                }
            } catch (final Exception e) {
                Logger2.logException(e);
            }
        }

        return destinations;
    }

    /**
     * Presence of the key is what counts; the stored value, even 0, is not checked.
     */
    public boolean hasBitrateOverride() {
        return ((PurchaseManager)deviceCapabilities).isPro() && prefs.contains(context.getString(R.string.bitrate_override_key));
    }

    /**
     * Maps the stored lock case-insensitively to one of four orientations; any other value throws.
     */
    public OrientationLock.Orientation getScreenOrientationLock() {
        final String value = prefs.getString(context.getString(R.string.screen_orientation_lock_preference_key), context.getString(R.string.defaultScreenOrientationLock));
        Objects.requireNonNull(value);

        if (value.equalsIgnoreCase(context.getString(R.string.screen_orientation_no_lock_value))) {
            return OrientationLock.Orientation.AUTO;
        } else if (value.equalsIgnoreCase(context.getString(R.string.screen_orientation_portrait_lock_value))) {
            return OrientationLock.Orientation.PORTRAIT;
        } else if (value.equalsIgnoreCase(context.getString(R.string.screen_orientation_landscape_lock_value))) {
            return OrientationLock.Orientation.LANDSCAPE;
        } else if (value.equalsIgnoreCase(context.getString(R.string.screen_orientation_reverse_portrait_lock_value))) {
            return OrientationLock.Orientation.REVERSE_PORTRAIT;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }
    }

    /**
     * Without Pro the stored Bluetooth choice is ignored and this returns false, which also keeps
     * stereo and the usual sample rate available.
     */
    public boolean isBluetoothInput() {
        if (((PurchaseManager)deviceCapabilities).isPro()) {
            final String micValue = prefs.getString(context.getString(R.string.audio_input_mic_key), context.getString(R.string.defaultAudioInputMic));
            Objects.requireNonNull(micValue);
            return micValue.equals(context.getString(R.string.input_virt_bluetooth_value));
        } else {
            return false;
        }
    }

    /**
     * With no saved folder, the default folder is returned. Without Pro, a saved folder is
     * honoured only when it equals the internal recordings folder; any other saved folder gives
     * the default. With Pro, the saved string is parsed and returned as it is.
     */
    public Uri getSavedRecordingsFolder() {
        final String pref = prefs.getString(context.getString(R.string.saved_recordings_folder_key), null);

        if (pref != null) {
            final Uri uri = AppUtils.parseUriOrFile(pref);

            if (!((PurchaseManager)deviceCapabilities).isPro()) {
                // Without Pro, only the internal folder or the default folder is used.
                final Uri defaultUri = folderLocator.getDefaultRecordingsFolder();
                final Uri privateUri = AndroidUtils.getInternalRecordingsFolder(context);

                if (uri.equals(privateUri)) {
                    return privateUri;
                } else {
                    return defaultUri;
                }
            }

            return AppUtils.parseUriOrFile(pref);
        } else {
            return folderLocator.getDefaultRecordingsFolder();
        }
    }

    /**
     * Bluetooth input forces mono regardless of the stored preference.
     */
    public boolean shouldUseStereo() {
        return !isBluetoothInput() && StringHelper.getBooleanPreference(context, R.bool.defaultUseStereo, prefs, context.getString(R.string.use_stereo_key));
    }

    /**
     * Builds the default prefix followed by the recording-count token. A space is inserted only
     * when the prefix is non-empty and ends in a letter or digit; for example, "Recording" becomes
     * "Recording " plus the token, while "Rec_" is followed directly by the token.
     */
    public final String getDefaultFileNameTemplate() {
        StringBuilder filenamePrefix = new StringBuilder();
        String defaultFilenamePrefix = context.getString(R.string.defaultFilePrefix);
        filenamePrefix.append(defaultFilenamePrefix);

        if (!defaultFilenamePrefix.isEmpty()
                && Character.isLetterOrDigit(defaultFilenamePrefix.charAt(defaultFilenamePrefix.length() - 1))) {
            filenamePrefix.append(" ");
        }

        filenamePrefix.append(AndroidUtils.getTokenText(FileNameToken.RECORDING_COUNT));
        return filenamePrefix.toString();
    }

    /**
     * Falls back to the default-encoder resource when the key is missing, and matches it
     * case-insensitively against the six option values. Any other string throws.
     */
    public EncoderType getEncoder() {
        final String encoderString = prefs.getString(context.getString(R.string.encoder_preference_key), context.getString(R.string.defaultEncoder));
        Objects.requireNonNull(encoderString);

        if (encoderString.equalsIgnoreCase(context.getString(R.string.wave_option_value))) {
            return EncoderType.WAVE;
        } else if (encoderString.equalsIgnoreCase(context.getString(R.string.mp3_option_value))) {
            return EncoderType.MP3;
        } else if (encoderString.equalsIgnoreCase(context.getString(R.string.amr_option_value))) {
            return EncoderType.AMR;
        } else if (encoderString.equalsIgnoreCase(context.getString(R.string.aac_m4a_option_value))) {
            return EncoderType.AAC_M4A;
        } else if (encoderString.equalsIgnoreCase(context.getString(R.string.aac_mp4_option_value))) {
            return EncoderType.AAC_MP4;
        } else if (encoderString.equalsIgnoreCase(context.getString(R.string.aac_aac_option_value))) {
            return EncoderType.AAC_AAC;
        } else {
            throw new RuntimeException("INVALID_ENCODER_ERROR_MESSAGE");
        }
    }

    /**
     * A missing, empty or whitespace-only template gives the default. A non-blank template is
     * returned untrimmed.
     */
    public String getFileNameTemplate() {
        final String savedTemplate = prefs.getString(context.getString(R.string.file_name_template_key), null);

        if (savedTemplate == null || savedTemplate.trim().isEmpty()) {
            return getDefaultFileNameTemplate();
        } else {
            return savedTemplate;
        }
    }

    /**
     * prefStringId is a string resource ID for the key. A missing key reads as system default; an
     * unrecognised value throws.
     */
    public final FilterMode getFilterSetting(int prefStringId) {
        String microphoneTuningSetting = prefs.getString(context.getString(prefStringId), context.getString(R.string.filter_system_default_value));
        Objects.requireNonNull(microphoneTuningSetting);

        if (microphoneTuningSetting.equalsIgnoreCase(context.getString(R.string.filter_on_value))) {
            return FilterMode.FILTER_ENABLED;
        } else if (microphoneTuningSetting.equalsIgnoreCase(context.getString(R.string.filter_system_default_value))) {
            return FilterMode.FILTER_SYSTEM_DEFAULT;
        } else if (microphoneTuningSetting.equalsIgnoreCase(context.getString(R.string.filter_off_value))) {
            return FilterMode.FILTER_DISABLED;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }
    }

    /**
     * Called for every key change on this store, including the constructor's own writes once the
     * listener is registered.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The mic key appears in both groups, but the else-if below means a mic change refreshes
        // only the input preset, not the quality preset.
        boolean filterPreferenceChanged = key.equals(context.getString(R.string.audio_input_mic_key))
                || key.equals(context.getString(R.string.jellybean_acoustic_echo_canceler_key))
                || key.equals(context.getString(R.string.jellybean_agc_key))
                || key.equals(context.getString(R.string.jellybean_noise_suppression_key));
        boolean recordingPreferenceChanged = key.equals(context.getString(R.string.bitrate_override_key))
                || key.equals(context.getString(R.string.encoder_preference_key))
                || key.equals(context.getString(R.string.audio_input_mic_key))
                || key.equals(context.getString(R.string.sample_rate_key));

        if (filterPreferenceChanged) {
            updateInputPresetAnalytics();
        } else if (recordingPreferenceChanged) {
            updateQualityPresetAnalytics();
        }

        // An encoder change refreshes the quality preset above and also logs the new encoder as
        // its own event.
        if (key.equals(context.getString(R.string.encoder_preference_key))) {
            analytics.logEvent(Analytics.ENCODER, getEncoder().toString());
        }
    }

    /**
     * Pro users get the stored gain or the default-gain integer resource; everyone else gets 0.
     */
    public int getSetGain() {
        return ((PurchaseManager)deviceCapabilities).isPro() ?
                prefs.getInt(context.getString(R.string.set_gain_key), context.getResources().getInteger(R.integer.defaultGain)) : 0;
    }

    /**
     * The three filter getters share getFilterSetting and differ only in the key resource, so each
     * returns system default when nothing is stored.
     */
    public FilterMode getAgcFilter() {
        return getFilterSetting(R.string.jellybean_agc_key);
    }

    public FilterMode getEchoCancelerFilter() {
        return getFilterSetting(R.string.jellybean_acoustic_echo_canceler_key);
    }

    public FilterMode getNoiseSuppressionFilter() {
        return getFilterSetting(R.string.jellybean_noise_suppression_key);
    }

    /**
     * Returns a new, modifiable ArrayList that addToRecentFolders edits in place. The
     * LinkedHashSet drops duplicate URIs and keeps first-seen order. At most five stored entries
     * are read, and malformed JSON gives an empty list.
     */
    public final List<Uri> getRecentFolders() {
        String recentFolderPrefValue = prefs.getString(context.getString(R.string.most_recent_saved_recordings_folder_key), null);

        if (recentFolderPrefValue == null) {
            return new ArrayList<>(0);
        }

        final Set<Uri> recentFolders = new LinkedHashSet<>();

        try {
            final JSONArray recentFoldersArray = new JSONArray(recentFolderPrefValue);

            int i = 0;

            while (i < 5 && i < recentFoldersArray.length()) {
                recentFolders.add(AppUtils.parseUriOrFile(recentFoldersArray.getString(i)));
                i++;
            }

            return new ArrayList<>(recentFolders);
        } catch (final JSONException e) {
            Logger2.logException(e);
            return new ArrayList<>(0);
        }
    }

    /**
     * Maps the stored extension case-insensitively to M4A or MP4; any other value throws.
     */
    public Mp4Extension getMp4Extension() {
        String mp4FileExtension = prefs.getString(context.getString(R.string.mp4_file_extension_key), context.getString(R.string.defaultMp4FileExtension));
        Objects.requireNonNull(mp4FileExtension);

        if (mp4FileExtension.equalsIgnoreCase(context.getString(R.string.m4a_extension_option_value))) {
            return Mp4Extension.M4A;
        } else if (mp4FileExtension.equalsIgnoreCase(context.getString(R.string.mp4_extension_option_value))) {
            return Mp4Extension.MP4;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }
    }

    /**
     * Same mapping as getWakeLockMode, but it reads the playback key with its own default, so the
     * two modes are independent.
     */
    public WakeLockMode getPlaybackWakeLockMode() {
        String wakeLockOption = prefs.getString(context.getString(R.string.playback_wake_lock_preference_key), context.getString(R.string.defaultPlaybackWakeLock));
        Objects.requireNonNull(wakeLockOption);

        if (wakeLockOption.equalsIgnoreCase(context.getString(R.string.wakelock_partial_value))) {
            return WakeLockMode.CPU_ONLY;
        } else if (wakeLockOption.equalsIgnoreCase(context.getString(R.string.wakelock_dim_value))) {
            return WakeLockMode.SCREEN_DIM;
        } else if (wakeLockOption.equalsIgnoreCase(context.getString(R.string.wakelock_bright_value))) {
            return WakeLockMode.SCREEN_BRIGHT;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }
    }

    /**
     * Reads the recording wake-lock key; the constructor compares this against CPU-only when
     * forcing the dim mode on listed devices.
     */
    public WakeLockMode getWakeLockMode() {
        String wakeLockOption = prefs.getString(context.getString(R.string.wake_lock_preference_key), context.getString(R.string.defaultWakeLock));
        Objects.requireNonNull(wakeLockOption);

        if (wakeLockOption.equalsIgnoreCase(context.getString(R.string.wakelock_partial_value))) {
            return WakeLockMode.CPU_ONLY;
        } else if (wakeLockOption.equalsIgnoreCase(context.getString(R.string.wakelock_dim_value))) {
            return WakeLockMode.SCREEN_DIM;
        } else if (wakeLockOption.equalsIgnoreCase(context.getString(R.string.wakelock_bright_value))) {
            return WakeLockMode.SCREEN_BRIGHT;
        } else {
            throw new RuntimeException("BAD_SHARE_PREF_ERROR_MESSAGE");
        }
    }

    public int getSampleRate() {
        // Bluetooth input always uses the 8000 Hz sample rate.
        if (isBluetoothInput()) {
            return Integer.parseInt(context.getString(R.string.wave_8000_value));
        }

        // Integer.parseInt throws NumberFormatException on a stored non-numeric string.
        String sampleRateString = prefs.getString(context.getString(R.string.sample_rate_key), context.getString(R.string.defaultSampleRate));
        Objects.requireNonNull(sampleRateString);
        return Integer.parseInt(sampleRateString);
    }

    public boolean shouldShowQuickActions() {
        return StringHelper.getBooleanPreference(context, R.bool.defaultQuickActionsOnListenTab, prefs, context.getString(R.string.listen_tab_quick_actions_key));
    }

    /**
     * Pro users get the stored level minus 50, written as -(50 - level): 20 gives -30, 50 gives 0
     * and 60 gives 10. Without Pro the result is 0.
     */
    public int getNoiseGateLevel() {
        return ((PurchaseManager)deviceCapabilities).isPro() ? -(50 - prefs.getInt(context.getString(R.string.noise_gate_level_key), context.getResources().getInteger(R.integer.defaultNoiseGateLevel))) : 0;
    }
}
