package unnamed;

/**
 * Builds the encoder settings for a recording from the recorder's settings.
 */
public final class EncoderConfigs {
    private EncoderConfigs() {
    }

    /**
     * AAC at the given rates, in stereo when the settings ask for it.
     */
    public static AudioBitrateConfig createAacConfig(RecorderSettings settings, int sampleRate, int bitRate) {
        return new AudioBitrateConfig(sampleRate, bitRate, settings.isStereo());
    }
}
