/*
 * Describes uncompressed WAVE recording for storage screens. It formats the sample rate, bit depth
 * and channel mode, and builds the data rate, time-left and available-space text. Each byte-based
 * figure derives from settings.bytesPerSecond() and the available byte count passed in.
 */
package unnamed;

import android.content.Context;

import com.jimurecord.phoenix.R;

public class WaveRecordingInfo implements StorageInfo {
    public final Context context;
    public final FileSizeFormatter dataRateFormatter;
    public final EncoderWithQuality settings;

    public WaveRecordingInfo(Context context, FileSizeFormatter dataRateFormatter, EncoderWithQuality settings) {
        super();
        this.context = context;
        this.dataRateFormatter = dataRateFormatter;
        this.settings = settings;
    }

    @Override
    public String description() {
        // Bit depth shows 16 when is16Bit is set and 8 otherwise, followed by the stereo or mono
        // string.
        return String.format(context.getString(R.string.recordingFormatWave),
                settings.sampleRate,
                settings.is16Bit ? 16 : 8,
                settings.isStereo ? context.getString(R.string.stereo) : context.getString(R.string.mono));
    }

    @Override
    public EncoderSettings settings() {
        return settings;
    }

    @Override
    public String dataRateText() {
        return RecorderHelpers.formatWithUnit(dataRateFormatter, context.getString(R.string.dataRateWave), settings.bytesPerSecond());
    }

    @Override
    public String timeLeftText(long availableBytes) {
        // RecorderHelpers turns the available bytes and byte rate into time text, which is then
        // placed in estimatedTimeRemainingWave.
        return context.getString(R.string.estimatedTimeRemainingWave, RecorderHelpers.timeLeftOnStorageText(context, availableBytes, settings.bytesPerSecond()));
    }

    @Override
    public boolean isLowSpace(long availableBytes) {
        // fewer than three seconds of recording fit
        return availableBytes / settings.bytesPerSecond() < 3;
    }

    @Override
    public String storageAvailableText(long availableBytes) {
        // Uses the same estimatedTimeRemainingWave wrapper as timeLeftText, filled with the
        // storage text instead.
        return context.getString(R.string.estimatedTimeRemainingWave,
                RecorderHelpers.storageAvailableText(context, dataRateFormatter, availableBytes, settings.bytesPerSecond()));
    }
}
