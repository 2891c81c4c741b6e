package unnamed;

/**
 * A cloud provider registered in RemoteFileProviderRegistry: resolves the uris of its scheme,
 * named by getName, to CloudFiles.
 */
public interface UriHandler extends UriResolver {

    interface Request {
        interface Callback {
        }
    }
}
