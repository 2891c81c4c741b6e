/*
 * Ties an upload request to the start route's result and error serializers, and turns a route
 * error into a RequestException that names the route.
 */
package unnamed;

/**
 * A call of 2/files/upload_session/start; finish returns the new session.
 */
public final class SessionStartRequest extends UploadRequest<StartResult, RouteError, RequestException> {
    public SessionStartRequest(HttpClientBase.Connection upload, String userId) {
        super(upload, userId, StartResult.Serializer.INSTANCE, RouteError.Serializer.INSTANCE);
    }

    @Override
    protected RequestException newException(RequestException2 error) {
        // The prefix names the route, so a logged failure shows which call failed, followed by the
        // error's response.
        return new RequestException("Error in 2/files/upload_session/start: " + error.response, error, null);
    }
}
