/*
 * Ends an upload session by committing its file. The reply is parsed into a GetMetadataResult, and
 * errors become a RequestException that names this route.
 */
package unnamed;

/**
 * A call of 2/files/upload_session/finish; finish returns the committed file's metadata.
 */
public final class SessionFinishRequest extends UploadRequest<GetMetadataResult, RouteError, RequestException> {
    public SessionFinishRequest(HttpClientBase.Connection upload, String userId) {
        super(upload, userId, GetMetadataResult.Serializer.INSTANCE, RouteError.Serializer.INSTANCE);
    }

    @Override
    protected RequestException newException(RequestException2 error) {
        return new RequestException("Error in 2/files/upload_session/finish: " + error.response, error, null);
    }
}
