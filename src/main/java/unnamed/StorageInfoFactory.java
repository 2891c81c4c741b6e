package unnamed;

import android.content.Context;

import com.jimurecord.phoenix.R;

import java.util.Locale;

/**
 * Builds the StorageInfo of a recording format from the settings: the sample rate, channels and
 * bit rate a recording in that format would get (the bit rate as RecorderSettings.getEncoderBitRate
 * picks it: the user's override, otherwise the format's default).
 */
public final class StorageInfoFactory {
    public final Context context;
    public final AppPreferences prefs;
    public final FileSizeFormatter formatter;

    public StorageInfoFactory(Context context, AppPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
        this.formatter = new FileSizeFormatter(Locale.getDefault());
    }

    /**
     * For the format chosen in the settings.
     */
    public StorageInfo create() {
        return create(prefs.getEncoder());
    }

    /**
     * For format with the current sample rate, channel and bit rate settings.
     */
    public StorageInfo create(EncoderType format) {
        final int sampleRate = prefs.getSampleRate();
        final boolean stereo = prefs.shouldUseStereo();
        final int bitRate;
        if (prefs.hasBitrateOverride()) {
            bitRate = prefs.getBitrateOverride();
        } else if (format == EncoderType.MP3) {
            bitRate = EncoderLossless.getDefaultBitrate(sampleRate, stereo);
        } else {
            bitRate = AudioBitrateConfig.getDefaultBitrate(sampleRate, stereo);
        }
        return create(format, sampleRate, stereo, bitRate);
    }

    /**
     * For format with the given values. WAVE ignores bitRate, and AMR ignores all three: it is
     * always 8000 Hz mono at 12.2 kbit/s.
     */
    public StorageInfo create(EncoderType format, int sampleRate, boolean stereo, int bitRate) {
        switch (format) {
            case WAVE:
                return new WaveRecordingInfo(context, formatter,
                        new EncoderWithQuality(sampleRate, true, stereo, isPresetRate(sampleRate)));
            case MP3:
                return new BitrateStorageInfo(context, formatter, context.getString(R.string.formatMp3),
                        new EncoderLossless(sampleRate, bitRate, stereo), sampleRate, bitRate, stereo);
            case AMR: {
                final AmrEncoderConfig amr = new AmrEncoderConfig();
                return new BitrateStorageInfo(context, formatter, context.getString(R.string.formatAmr),
                        amr, amr.sampleRate, amr.bitrate, false);
            }
            case AAC_M4A:
                return new BitrateStorageInfo(context, formatter, context.getString(R.string.formatM4a),
                        new AudioBitrateConfig(sampleRate, bitRate, stereo), sampleRate, bitRate, stereo);
            case AAC_MP4:
                return new BitrateStorageInfo(context, formatter, context.getString(R.string.formatMp4),
                        new AudioBitrateConfig(sampleRate, bitRate, stereo), sampleRate, bitRate, stereo);
            case AAC_AAC:
                return new BitrateStorageInfo(context, formatter, context.getString(R.string.formatAac),
                        new AudioBitrateConfig(sampleRate, bitRate, stereo), sampleRate, bitRate, stereo);
            default:
                throw new IllegalArgumentException("Unknown format: " + format);
        }
    }

    /**
     * True when sampleRate is the rate of one of the quality presets.
     */
    public boolean isPresetRate(int sampleRate) {
        for (QualityPreset preset : QualityPreset.values()) {
            if (QualityPreset.getSampleRate(context, preset) == sampleRate) {
                return true;
            }
        }
        return false;
    }
}
