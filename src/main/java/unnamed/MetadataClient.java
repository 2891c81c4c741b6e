/*
 * Each method builds its argument and makes one RPC call to the client's api host with matching
 * serializers. It turns a RequestException2 into a route-specific exception that carries the
 * request id, the details and the typed error.
 */
package unnamed;

/**
 * Calls the files/get_metadata and files/move_v2 routes.
 */
public class MetadataClient {
    public final DropboxClient dropbox;

    public MetadataClient(DropboxClient dropbox) {
        this.dropbox = dropbox;
    }

    public GetMetadataResult getMetadata(final String path) {
        try {
            GetMetadataArg arg = new GetMetadataArg(path, false, false, false, null);
            try {
                return dropbox.rpcCall(dropbox.hosts.api, "2/files/get_metadata", arg, false,
                        GetMetadataArg.Serializer.INSTANCE, GetMetadataResult.Serializer.INSTANCE,
                        GetMetadataError.Serializer.INSTANCE);
            } catch (RequestException2 ex) {
                throw new GetMetadataException("2/files/get_metadata", ex.requestId, ex.details, (GetMetadataError) ex.response);
            }
        } catch (Throwable error) {
            // Every throwable, including the GetMetadataException above, is rethrown unchanged
            // through rethrowUnchecked, so getMetadata needs no throws clause.
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Unlike getMetadata, move declares BaseRequest in its throws clause instead of rethrowing
     * unchecked.
     */
    public MoveResult move(final String fromPath, final String toPath) throws BaseRequest {
        final MoveArg _arg = new MoveArg(fromPath, toPath);
        try {
            return dropbox.rpcCall(dropbox.hosts.api, "2/files/move_v2", _arg, false,
                    MoveArg.Serializer.INSTANCE, MoveResult.Serializer.INSTANCE, MoveError.Serializer.INSTANCE);
        } catch (RequestException2 _ex) {
            throw new MoveException("2/files/move_v2", _ex.requestId, _ex.details, (MoveError) _ex.response);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
     * checked throwable; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable error) throws T {
        throw (T) error;
    }
}
