package unnamed;

/**
 * A recording's file failed the check after writing, so its recovery copy is still needed.
 */
public class RecoveryException extends Exception {
    public RecoveryException(String message) {
        super(message);
    }

    public RecoveryException(Throwable cause) {
        super(cause);
    }
}
