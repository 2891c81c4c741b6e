package unnamed;

/**
 * Wraps another exception type in a runtime exception.
 */
public class WrappedRuntimeException extends RuntimeException {
    /**
     * The wrapped throwable becomes the cause and is returned by getCause().
     */
    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
