package unnamed;

/**
 * Uncompressed PCM (WAVE) settings: sample rate, sample size and channels.
 */
public class EncoderWithQuality implements EncoderSettings {
    public final int sampleRate;
    public final boolean is16Bit;
    public final boolean isStereo;
    /**
     * True when the rate comes from one of the quality presets rather than a custom choice.
     */
    public final boolean presetQuality;

    public EncoderWithQuality(int sampleRate, boolean is16Bit, boolean isStereo, boolean presetQuality) {
        this.sampleRate = sampleRate;
        this.is16Bit = is16Bit;
        this.isStereo = isStereo;
        this.presetQuality = presetQuality;
    }

    /**
     * For example 44100 Hz, 16-bit stereo gives 176400.
     */
    public long bytesPerSecond() {
        return (long) sampleRate * (is16Bit ? 2 : 1) * (isStereo ? 2 : 1);
    }
}
