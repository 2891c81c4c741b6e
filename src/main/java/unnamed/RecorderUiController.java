/*
 * Keeps a recorder screen's status views in step with the recorder service and the settings: the
 * input-source label, the format line, the storage usage bar, and the free and total space labels.
 * updateInputText and updateStorageInfo use the service's live recording info whenever the
 * recorder is not stopped, and fall back to preferences otherwise. Refreshes are triggered by two
 * broadcast receivers, a service connection and a fixed set of preference keys. The constructor
 * leaves the view, preference, formatter and serviceHolder fields unset, so callers must assign
 * them before any refresh runs.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

public class RecorderUiController implements ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener {

    public TextView formatText;
    public ProgressBar spaceBar;
    public TextView availableText;
    public TextView totalText;
    public TextView inputSourceText;
    public AppPreferences prefs;
    public RecordingPrefs recordingPrefs;
    public FileSizeFormatter spaceFormatter;
    public final boolean showSummary;
    public final Fragment fragment;
    /**
     * Its service stays null until it is set elsewhere, and both update methods check it before
     * they read recorder state.
     */
    public ServiceHolder2<RecorderService> serviceHolder;

    /**
     * Ignores an intent unless the fragment has an activity and the intent names this app's
     * package. The full-refresh action redraws the input label and the storage info, the
     * space-only action redraws the storage info alone, and any other action is ignored.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (activityOrNull() == null
                    || intent == null || intent.getAction() == null
                    || intent.getPackage() == null || !intent.getPackage().equals(context.getPackageName())) {
                return;
            }

            if (intent.getAction().equals("BROADCAST_REFRESH_RECORDER_UI")) {
                updateInputText();
                updateStorageInfo();
            } else if (intent.getAction().equals("BROADCAST_REFRESH_AVAILABLE_SPACE")) {
                updateStorageInfo();
            }
        }
    };

    /**
     * Recomputes storage info when media is mounted or removed, because the free and total space
     * at the recording location may change. A detached fragment is skipped.
     */
    public final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (activityOrNull() == null
                    || intent == null || intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED) ||
                    intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)) {

                updateStorageInfo();
            }
        }
    };

    public RecorderUiController(Fragment fragment, boolean showSummary) {
        this.fragment = fragment;
        this.showSummary = showSummary;
    }

    /**
     * Returns null once the fragment is detached, and the receivers use this to skip their work.
     */
    public final Activity activityOrNull() {
        return fragment.getActivity();
    }

    public final String getString(@StringRes int resId) {
        return fragment.getString(resId);
    }

    @NonNull
    public final String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return fragment.getString(resId, formatArgs);
    }

    /**
     * Throws instead of returning null when the fragment is detached, so the update methods must
     * only run while it is attached.
     */
    public final Activity requireActivity() {
        return fragment.requireActivity();
    }

    /**
     * Builds the input label from the input source, the Bluetooth state and the audio filter
     * settings. It then appends a quality word when the sample rate matches a preset and the
     * encoder settings allow one.
     */
    public final void updateInputText() {
        final QualityPreset defaultLevel = QualityPreset.LOW;

        final String inputSourceString;

        final boolean virtualBluetooth;
        final boolean bluetooth = prefs.isBluetoothInput();

        final AudioInputHelper.AudioInputSource inputSource;

        // While a recording is in progress, its live recording config takes precedence over
        // preferences.
        if (serviceHolder != null && serviceHolder.service != null && serviceHolder.service.getRecorderState() != RecorderState.STOPPED) {
            inputSource = serviceHolder.service.getRecordingInfo().getAudioSource();
        } else {
            inputSource = prefs.getAudioInputSource();
        }

        // The live SCO state is read only while actually recording. A paused recording takes its
        // source from the service but its Bluetooth flag from preferences.
        if (serviceHolder != null && serviceHolder.service != null && serviceHolder.service.getRecorderState() == RecorderState.RECORDING) {
            virtualBluetooth = serviceHolder.service.recorder.bluetoothScoManager.scoActive;
        } else {
            virtualBluetooth = prefs.isBluetoothInput();
        }

        final FilterMode agc = prefs.getAgcFilter();
        final FilterMode ns = prefs.getNoiseSuppressionFilter();
        final FilterMode aec = prefs.getEchoCancelerFilter();

        // The stock names (near, far and raw voice) apply only when agc, ns and aec are all at the
        // system default. Changing any one of them switches to the mic template label.
        final boolean allStockFiltersUsed =
                agc == FilterMode.FILTER_SYSTEM_DEFAULT &&
                        ns == FilterMode.FILTER_SYSTEM_DEFAULT &&
                        aec == FilterMode.FILTER_SYSTEM_DEFAULT;

        // Order matters. When not recording, virtualBluetooth equals the preference, so the
        // not-connected branch can only be reached while recording. For example, with Bluetooth
        // preferred but SCO inactive, virtualBluetooth is false and bluetooth is true, which gives
        // the not-connected label.
        if (virtualBluetooth) {
            inputSourceString = getString(R.string.input_virt_bluetooth);
        } else if (bluetooth) {
            inputSourceString = getString(R.string.bluetooth_not_connected);
        } else if (inputSource == AudioInputHelper.AudioInputSource.MIC && allStockFiltersUsed) {
            inputSourceString = getString(R.string.near_voice);
        } else if (inputSource == AudioInputHelper.AudioInputSource.CAMCORDER && allStockFiltersUsed) {
            inputSourceString = getString(R.string.far_voice);
        } else if (inputSource == AudioInputHelper.AudioInputSource.VOICE_RECOGNITION && allStockFiltersUsed) {
            inputSourceString = getString(R.string.raw_voice);
        } else if (inputSource == AudioInputHelper.AudioInputSource.MIC) {
            inputSourceString = getFormattedString(R.string.mic_template, getString(R.string.input_mic));
        } else if (inputSource == AudioInputHelper.AudioInputSource.CAMCORDER) {
            inputSourceString = getFormattedString(R.string.mic_template, getString(R.string.input_camcorder));
        } else if (inputSource == AudioInputHelper.AudioInputSource.VOICE_RECOGNITION) {
            inputSourceString = getFormattedString(R.string.mic_template, getString(R.string.input_voice_recg));
        } else {
            // Any other source, including null, is logged and labelled custom.
            Logger2.logError("Unknown case for audio input: " + inputSource);
            inputSourceString = getString(R.string.custom);
        }

        final boolean installed;
        final boolean usePreset;
        final boolean showQuality;
        final int sampleRate;

        // While the recorder is not stopped, these four values come from the recording's live
        // encoder settings; otherwise they come from preferences.
        if (serviceHolder != null && serviceHolder.service != null && serviceHolder.service.getRecorderState() != RecorderState.STOPPED) {
            final RecorderService service = serviceHolder.service;
            final EncoderSettings encoderConfig = service.getRecordingInfo().getStorageInfo().settings();
            // The sample rate comes from whichever of the three settings types matches. Any other
            // type uses the LOW preset's rate.
            sampleRate = encoderConfig instanceof AudioBitrateConfig ? ((AudioBitrateConfig) encoderConfig).sampleRate
                    : encoderConfig instanceof EncoderWithQuality ? ((EncoderWithQuality) encoderConfig).sampleRate
                    : encoderConfig instanceof EncoderLossless ? ((EncoderLossless) encoderConfig).sampleRate
                    : QualityPreset.getSampleRate(fragment.requireActivity(), defaultLevel);
            final boolean usesNewEncoder = encoderConfig instanceof EncoderWithQuality;
            final boolean isLossless = encoderConfig instanceof EncoderLossless;
            // Only EncoderWithQuality can hide the quality word, through presetQuality. The cast
            // runs only after the instanceof check has passed.
            showQuality = !usesNewEncoder || ((EncoderWithQuality) encoderConfig).presetQuality;
            if (encoderConfig instanceof AudioBitrateConfig) {
                final AudioBitrateConfig bitrateConfig = (AudioBitrateConfig) encoderConfig;
                // A bitrate setting counts as a preset only when its bitrate equals the default
                // for its sample rate and vbr flag, so a custom bitrate drops the quality word.
                usePreset = bitrateConfig.bitrate == AudioBitrateConfig.getDefaultBitrate(sampleRate, bitrateConfig.vbr);
            } else {
                usePreset = true;
            }
            // installed is false for any other settings type. Such a type can still match LOW
            // below, but never MEDIUM or HIGH.
            installed = encoderConfig instanceof AudioBitrateConfig || usesNewEncoder || isLossless;
        } else {
            sampleRate = prefs.getSampleRate();
            final EncoderType audioFormat = prefs.getEncoder();
            final boolean usingNewEncoder = audioFormat == EncoderType.AAC_M4A || audioFormat == EncoderType.AAC_MP4 || audioFormat == EncoderType.AAC_AAC;
            final boolean usingMp3Encoder = audioFormat == EncoderType.MP3;
            installed = usingNewEncoder || audioFormat == EncoderType.WAVE || audioFormat == EncoderType.MP3;
            // Reads as (not AAC and not MP3) or no bitrate override. For example, WAVE is always a
            // preset, while MP3 is a preset only without an override.
            usePreset = !usingNewEncoder && !usingMp3Encoder || !prefs.hasBitrateOverride();
            showQuality = true;
        }

        final boolean showPreset = showQuality && usePreset;

        final String quality;
        // Bluetooth input never shows a quality word. The rate is tested against LOW, then MEDIUM,
        // then HIGH, so a rate shared by two presets takes the first one, and a rate that matches
        // none shows no quality word.
        if (virtualBluetooth) {
            quality = null;
        } else if (showPreset && sampleRate == QualityPreset.getSampleRate(requireActivity(), QualityPreset.LOW)) {
            quality = getString(R.string.low_sound_quality_short);
        } else if (installed && showPreset && sampleRate == QualityPreset.getSampleRate(requireActivity(), QualityPreset.MEDIUM)) {
            quality = getString(R.string.medium_sound_quality);
        } else if (installed && showPreset && sampleRate == QualityPreset.getSampleRate(requireActivity(), QualityPreset.HIGH)) {
            quality = getString(R.string.high_sound_quality_short);
        } else {
            quality = null;
        }

        // With a quality word, the template combines both strings; without one, the bare label is
        // shown.
        if (quality != null) {
            inputSourceText.setText(getFormattedString(R.string.main_use_or_mic_and_quality_template, inputSourceString, quality));
        } else {
            inputSourceText.setText(inputSourceString);
        }
    }

    /**
     * Refreshes the storage views for the place recordings go: the staged file's URI if there is
     * one, otherwise the saved recordings folder.
     */
    public final void updateStorageInfo() {
        final RecordingPrefs.StagedFile recording = recordingPrefs.getStagedFile();
        final Uri recordingUri = recording != null ? recording.uri : prefs.getSavedRecordingsFolder();
        final StorageInfo storageInfo;
        // serviceHolder must already be set when this runs; only its service may be null. The
        // recording's own format is used while one is in progress, otherwise the settings'.
        if (serviceHolder.service != null && serviceHolder.service.getRecorderState() != RecorderState.STOPPED) {
            storageInfo = serviceHolder.service.getRecordingInfo().getStorageInfo();
        } else {
            storageInfo = new StorageInfoFactory(requireActivity(), prefs).create();
        }
        // The description and data rate fill the format line. The same storageInfo later decides
        // the free-space text and whether space counts as low.
        final String recordingFormat = storageInfo.description();
        final String spaceRemainingString = storageInfo.dataRateText();

        formatText.setText(getFormattedString(R.string.recordingFormatWithSpaceUsage, recordingFormat, spaceRemainingString));

        final ProgressBar progressBar = spaceBar;
        final Activity activity = requireActivity();
        long totalStorageByteSize;
        // A failure to resolve the volume is logged and treated as a zero total, which hides the
        // bar below.
        try {
            totalStorageByteSize = FileUtils.getStorageVolume(activity, recordingUri).getTotalBytes();
        } catch (Exception e) {
            Logger2.logException(e);
            totalStorageByteSize = 0L;
        }
        final long totalFreeSpace = FileUtils.getFreeBytes(requireActivity(), recordingUri);

        // A non-positive total or a negative free count hides the bar.
        if (totalStorageByteSize <= 0 || totalFreeSpace < 0) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setMax(10000);
            // Shows used space on a 0 to 10000 scale. For example, 64 GB total with 16 GB free
            // gives 48 / 64 * 10000 = 7500.
            progressBar.setProgress((int) ((float) (totalStorageByteSize - totalFreeSpace) / (float) totalStorageByteSize * 10000f));
            progressBar.setVisibility(View.VISIBLE);
        }

        final TextView availableText = this.availableText;

        final String available;
        final boolean almostOutOfSpace;
        // Free space is queried a second time. A result of -1 hides the label and counts as low
        // space, so the bar still turns red.
        final long bytesFree = FileUtils.getFreeBytes(requireActivity(), recordingUri);
        if (bytesFree == -1) {
            almostOutOfSpace = true;
            available = null;
            availableText.setVisibility(View.INVISIBLE);
        } else {
            available = storageInfo.storageAvailableText(bytesFree);
            almostOutOfSpace = storageInfo.isLowSpace(bytesFree);
            availableText.setText(available);
            availableText.setVisibility(View.VISIBLE);
        }

        final int tint;
        // The bar and the available label share one tint: red when space is low, otherwise the
        // theme's primary colour.
        if (almostOutOfSpace) {
            tint = requireActivity().getColor(R.color.highlight_red);
            availableText.setTextColor(tint);
            progressBar.setProgressTintList(ColorStateList.valueOf(tint));
        } else {
            tint = RecorderHelpers.getThemeColor(requireActivity(), R.attr.colorPrimary);
            availableText.setTextColor(tint);
            progressBar.setProgressTintList(ColorStateList.valueOf(tint));
        }

        final TextView totalText = this.totalText;
        final Activity totalActivity = requireActivity();
        // On failure the total stays 0 and is shown as a zero size. Only a total of exactly -1
        // hides the label.
        long bytesTotal = 0L;
        try {
            bytesTotal = FileUtils.getStorageVolume(totalActivity, recordingUri).getTotalBytes();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        final String sizeText;
        if (bytesTotal == -1) {
            totalText.setVisibility(View.INVISIBLE);
        } else {
            sizeText = this.spaceFormatter.format(bytesTotal);
            totalText.setText(String.format(getString(R.string.total_storage_size), sizeText));
            totalText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // Refreshes only when the holder already has a service. serviceHolder itself must be
        // non-null at this point.
        if (serviceHolder.service != null) {
            updateInputText();
            updateStorageInfo();
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Only the keys for the filters, input source, encoder, bitrate override or sample rate
        // cause a refresh. A null key would throw here.
        if (key.equals(getString(R.string.jellybean_agc_key)) ||
                key.equals(getString(R.string.jellybean_acoustic_echo_canceler_key)) ||
                key.equals(getString(R.string.jellybean_noise_suppression_key)) ||
                key.equals(getString(R.string.audio_input_mic_key)) ||
                key.equals(getString(R.string.encoder_preference_key)) ||
                key.equals(getString(R.string.bitrate_override_key)) ||
                key.equals(getString(R.string.sample_rate_key))) {

            updateInputText();
            updateStorageInfo();
        }
    }
}
