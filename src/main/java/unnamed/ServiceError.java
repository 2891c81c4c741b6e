/*
 * Hands its tag and message to the BaseRequest constructor.
 */
package unnamed;

public class ServiceError extends BaseRequest {

    public ServiceError(String tag, String message, RouteError overrideWriter) {
        super(tag, message);
    }
}
