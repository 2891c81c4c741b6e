package unnamed;

/**
 * An error reported by a service: its error code, and a message for people.
 */
public class BaseApiException extends Exception {
    public final String error;

    public BaseApiException(String error, String message) {
        super(message);
        this.error = error;
    }
}
