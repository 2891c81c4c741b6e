/*
 * Binds the generic upload call to the metadata result and route error serializers, and wraps a
 * failed response into a RequestException whose message names the route.
 */
package unnamed;

/**
 * A call of 2/files/upload; finish returns the uploaded file's metadata.
 */
public final class FileUploadRequest extends UploadRequest<GetMetadataResult, RouteError, RequestException> {
    public FileUploadRequest(HttpClientBase.Connection upload, String userId) {
        super(upload, userId, GetMetadataResult.Serializer.INSTANCE, RouteError.Serializer.INSTANCE);
    }

    @Override
    protected RequestException newException(RequestException2 error) {
        return new RequestException("Error in 2/files/upload: " + error.response, error, null);
    }
}
