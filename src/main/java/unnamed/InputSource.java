package unnamed;

/**
 * What a recording is made with, for the recording-info display: the input, the format, its
 * sample rate and channels.
 */
public interface InputSource {
    AudioInputHelper.AudioInputSource getAudioSource();

    EncoderType getEncoderType();

    int getSampleRate();

    boolean isStereo();

    boolean isBluetooth();

    /**
     * The format's size and time estimates, with the encoder settings the recording uses.
     */
    StorageInfo getStorageInfo();
}
