/*
 * A WrappedIoException that also carries the CloudFile request involved in the failure.
 */
package unnamed;

public class RequestException extends WrappedIoException {

    public final CloudFile<?> request;

    public RequestException(String message, Throwable cause, CloudFile<?> request) {
        super(message, cause);
        this.request = request;
    }

}
