package unnamed;

import android.content.Context;

import com.jimurecord.phoenix.R;

/**
 * Size and time estimates for a compressed format (AAC, MP3, AMR), based on its bit rate: one
 * second takes bitRate / 8 bytes.
 */
public class BitrateStorageInfo implements StorageInfo {
    public final Context context;
    public final FileSizeFormatter dataRateFormatter;
    /**
     * The format's name, for example "AAC (.m4a)".
     */
    public final String formatName;
    public final EncoderSettings settings;
    public final int sampleRate;
    public final int bitRate;
    public final boolean stereo;

    public BitrateStorageInfo(Context context, FileSizeFormatter dataRateFormatter, String formatName,
                              EncoderSettings settings, int sampleRate, int bitRate, boolean stereo) {
        this.context = context;
        this.dataRateFormatter = dataRateFormatter;
        this.formatName = formatName;
        this.settings = settings;
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
        this.stereo = stereo;
    }

    /**
     * At least one byte, so a bit rate below 8 bits per second can't divide by zero.
     */
    public long bytesPerSecond() {
        return Math.max(1L, bitRate / 8L);
    }

    /**
     * For example "AAC (.m4a), 44100 Hz, 128 kbps, stereo".
     */
    @Override
    public String description() {
        return context.getString(R.string.recordingFormatCompressed, formatName, sampleRate,
                context.getString(R.string.bitrate, Math.round(bitRate / 1000f)),
                context.getString(stereo ? R.string.stereo : R.string.mono));
    }

    @Override
    public EncoderSettings settings() {
        return settings;
    }

    @Override
    public String dataRateText() {
        return RecorderHelpers.formatWithUnit(dataRateFormatter, context.getString(R.string.dataRateWave), bytesPerSecond());
    }

    @Override
    public String timeLeftText(long availableBytes) {
        return context.getString(R.string.estimatedTimeRemainingWave, RecorderHelpers.timeLeftOnStorageText(context, availableBytes, bytesPerSecond()));
    }

    /**
     * Like WaveRecordingInfo: low when fewer than three seconds of recording fit.
     */
    @Override
    public boolean isLowSpace(long availableBytes) {
        return availableBytes / bytesPerSecond() < 3;
    }

    @Override
    public String storageAvailableText(long availableBytes) {
        return context.getString(R.string.estimatedTimeRemainingWave,
                RecorderHelpers.storageAvailableText(context, dataRateFormatter, availableBytes, bytesPerSecond()));
    }
}
