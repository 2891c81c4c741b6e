package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jimurecord.phoenix.R;

/**
 * The settings a recording is made with, as the recorder reads them: the folder new recordings
 * go to, the format and its sample rate, bit rate and channels, the input, and the gain, noise
 * gate, silence skipping and effect filters. Values are read when asked for, so a change in the
 * settings applies to the next recording.
 */
public class RecorderSettings {
    public final Context context;
    public final AppPreferences appPreferences;
    public final StorageFolderManager folders;
    /**
     * The preferences the values are stored in; listeners registered here hear every change.
     */
    public final SharedPreferences preferences;

    public RecorderSettings(AppPreferences appPreferences, StorageFolderManager folders) {
        this.context = appPreferences.context;
        this.appPreferences = appPreferences;
        this.folders = folders;
        this.preferences = appPreferences.prefs;
    }

    /**
     * The folder new recordings go to; a saved folder that can no longer be written to is reset
     * to the default.
     */
    public Uri getRecordingFolder() {
        return folders.getHomeFolder();
    }

    public EncoderType getEncodingFormat() {
        return appPreferences.getEncoder();
    }

    public int getEncoderSampleRate() {
        return appPreferences.getSampleRate();
    }

    public boolean isStereo() {
        return appPreferences.shouldUseStereo();
    }

    /**
     * The bit rate in bits per second: the user's override when set, otherwise the format's
     * default for the sample rate and channels. WAVE and AMR ignore it.
     */
    public int getEncoderBitRate() {
        if (appPreferences.hasBitrateOverride()) {
            return appPreferences.getBitrateOverride();
        }
        final int sampleRate = getEncoderSampleRate();
        final boolean stereo = isStereo();
        if (getEncodingFormat() == EncoderType.MP3) {
            return EncoderLossless.getDefaultBitrate(sampleRate, stereo);
        }
        return AudioBitrateConfig.getDefaultBitrate(sampleRate, stereo);
    }

    /**
     * The input to record from, as chosen in the settings.
     */
    public AudioInputHelper getAudioInputSource() {
        return new AudioInputHelper(appPreferences.getAudioInputSource());
    }

    public boolean isBluetoothInput() {
        return appPreferences.isBluetoothInput();
    }

    /**
     * The manual gain in decibels.
     */
    public int getSetGain() {
        return appPreferences.getSetGain();
    }

    /**
     * The noise gate level in decibels below full scale; 0 when the gate is off.
     */
    public int getMaxGain() {
        return appPreferences.getNoiseGateLevel();
    }

    public boolean shouldSkipSilence() {
        return appPreferences.shouldSkipSilence();
    }

    public FilterMode getAgcFilter() {
        return appPreferences.getAgcFilter();
    }

    public FilterMode getNoiseSuppressionFilter() {
        return appPreferences.getNoiseSuppressionFilter();
    }

    public FilterMode getEchoCancelerFilter() {
        return appPreferences.getEchoCancelerFilter();
    }

    /**
     * The extension of new recordings in the chosen format.
     */
    public String getFileExtension() {
        switch (getEncodingFormat()) {
            case WAVE:
                return "wav";
            case MP3:
                return "mp3";
            case AMR:
                return "amr";
            case AAC_AAC:
                return "aac";
            case AAC_MP4:
                return "mp4";
            case AAC_M4A:
            default:
                return "m4a";
        }
    }

    /**
     * The artist written into MP3 tags, or null when tags are turned off.
     */
    public String getMp3Artist() {
        return appPreferences.includesMp3Tags() ? context.getString(R.string.app_name) : null;
    }
}
