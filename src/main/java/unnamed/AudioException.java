package unnamed;

/**
 * A recorder reported a problem or an event that ends the recording, such as a MediaRecorder
 * error or limit.
 */
public class AudioException extends BaseThrowable {
    public AudioException(String message) {
        super(message);
    }

    public AudioException(String message, Throwable cause) {
        super(message, cause);
    }
}
