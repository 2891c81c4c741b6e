package unnamed;

/**
 * A failure with a message, a cause, or both; {@link FrameworkException} is its final subtype.
 */
public class FrameworkBaseException extends Exception {
    public FrameworkBaseException(String message) {
        super(message);
    }

    public FrameworkBaseException(Throwable cause) {
        super(cause);
    }

    public FrameworkBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
