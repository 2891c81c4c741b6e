package unnamed;

/**
 * MediaRecorder was prepared but would not start, for example because another app holds the
 * microphone.
 */
public class RecorderStartException extends AudioException {
    public RecorderStartException(Throwable cause) {
        super("Could not start media recorder", cause);
    }
}
