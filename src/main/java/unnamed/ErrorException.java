/*
 * Subclass of BaseApiException that passes the error and message unchanged to its superclass.
 */
package unnamed;

public class ErrorException extends BaseApiException {
    public ErrorException(String error, String message) {
        super(error, message);
    }
}
