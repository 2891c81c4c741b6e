package unnamed;

/**
 * Thrown when the audio source could not be set.
 */
public class AudioSourceException extends AudioException {
    /**
     * The cause is passed on together with a fixed message.
     */
    public AudioSourceException(Throwable throwable) {
        super("Could not set audio source", throwable);
    }
}
