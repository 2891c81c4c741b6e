package unnamed;

/**
 * All three constructors pass their arguments straight to StorageException, adding no state of
 * their own.
 */
public class BaseThrowable extends StorageException {

    /**
     * Creates a new instance.
     *
     * @param message a {@linkplain #getMessage() message}
     */
    public BaseThrowable(String message) {
        super(message);
    }

    /**
     * Creates a new instance.
     *
     * @param cause the {@linkplain #getCause() cause}
     */
    public BaseThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * Creates a new instance.
     *
     * @param message the {@linkplain #getMessage() message}
     * @param cause   the {@linkplain #getCause() cause}
     */
    public BaseThrowable(String message, Throwable cause) {
        super(message, cause);
    }
}
