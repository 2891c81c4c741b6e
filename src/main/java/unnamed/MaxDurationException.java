package unnamed;

/**
 * MediaRecorder stopped because the recording reached its maximum duration.
 */
public class MaxDurationException extends AudioException {
    public MaxDurationException(int extra) {
        super("Media recorder reached maximum duration: extra = " + extra);
    }
}
