package unnamed;

/**
 * A Dropbox response whose body could not be read as the expected JSON.
 */
public class ResponseParseException extends BaseRequest {
    public ResponseParseException(String requestId, String message, Throwable cause) {
        super(requestId, message, cause);
    }
}
