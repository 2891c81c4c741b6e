package unnamed;

import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * Fetches the metadata of a Dropbox path or id. A path that does not exist throws
 * FileNotFoundException.
 */
public final class MetadataLookup implements Callable<GetMetadataResult> {
    public final ResourceStore session;
    public final String path;

    public MetadataLookup(ResourceStore session, String path) {
        this.session = session;
        this.path = path;
    }

    @Override
    public GetMetadataResult call() throws Exception {
        try {
            return session.files.getMetadata(path);
        } catch (Exception e) {
            // getMetadata throws its checked exceptions undeclared.
            if (e instanceof GetMetadataException && ((GetMetadataException) e).error != null
                    && ((GetMetadataException) e).error.isPathNotFound()) {
                final FileNotFoundException notFound = new FileNotFoundException(path);
                notFound.initCause(e);
                throw notFound;
            }
            throw e;
        }
    }
}
