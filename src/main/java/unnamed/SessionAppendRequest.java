/*
 * Uploads one chunk into an open upload session. A failed call becomes a RequestException that
 * names this route and carries the server's response.
 */
package unnamed;

/**
 * A call of 2/files/upload_session/append_v2; finish returns nothing.
 */
public final class SessionAppendRequest extends UploadRequest<Void, RouteError, RequestException> {
    public SessionAppendRequest(HttpClientBase.Connection upload, String userId) {
        super(upload, userId, com.dropbox.core.stone.StoneSerializers.void_(), RouteError.Serializer.INSTANCE);
    }

    @Override
    protected RequestException newException(RequestException2 error) {
        return new RequestException("Error in 2/files/upload_session/append_v2: " + error.response, error, null);
    }
}
