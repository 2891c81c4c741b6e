package unnamed;

/**
 * A failed Dropbox API call: the base of the Dropbox client's exceptions. requestId is the
 * X-Dropbox-Request-Id of the response, when there was one.
 */
public class BaseRequest extends Exception {
    public final String requestId;

    public BaseRequest(String requestId, String message) {
        super(message);
        this.requestId = requestId;
    }

    public BaseRequest(String requestId, String message, Throwable cause) {
        super(message, cause);
        this.requestId = requestId;
    }
}
