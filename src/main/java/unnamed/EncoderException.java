package unnamed;

/**
 * The encoder for a new recording could not be set up.
 */
public class EncoderException extends BaseThrowable {
    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(Throwable cause) {
        super(cause);
    }
}
