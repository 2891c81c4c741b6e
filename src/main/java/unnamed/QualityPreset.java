package unnamed;

import android.content.Context;

import com.jimurecord.phoenix.R;

/**
 * The sound quality presets offered in the settings. Each preset stands for one sample rate, read
 * from the same string values the sample rate setting stores, so a stored rate can be compared
 * with a preset's.
 */
public enum QualityPreset {
    LOW,
    MEDIUM,
    HIGH;

    /**
     * The sample rate in Hz of the preset: 16000 for LOW, the CD rate (44100) for MEDIUM and 48000
     * for HIGH.
     */
    public static int getSampleRate(Context context, QualityPreset preset) {
        final int valueRes;
        switch (preset) {
            case LOW:
                valueRes = R.string.wave_16000_value;
                break;
            case MEDIUM:
                valueRes = R.string.wave_cd_value;
                break;
            case HIGH:
                valueRes = R.string.wave_48000_value;
                break;
            default:
                throw new IllegalArgumentException("Unknown preset " + preset);
        }
        return Integer.parseInt(context.getString(valueRes));
    }
}
