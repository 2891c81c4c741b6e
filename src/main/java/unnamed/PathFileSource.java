package unnamed;

import java.io.FileNotFoundException;

public class PathFileSource extends FileSource {
    public final ResourceStore source;
    public final String path;

    /**
     * Constructs a {@link PathFileSource} with the given source and path
     *
     * @param source The source of the lookup
     * @param path The resource path
     */
    public PathFileSource(ResourceStore source, String path) {
        this.source = source;
        this.path = path;
    }

    /**
     * Opens the resource with the given path.
     *
     * @return The requested resource.
     * @throws FileNotFoundException If the resource doesn't exist.
     */
    @Override
    public Object open() {
        try {
            try {
                return source.client.fetch(path);
            } catch (ResourceNotFoundException e) {
                ResourceError error = e.error;
                ResourceError.Tag tag = error.tag;
                ResourceError.Tag pathTag = ResourceError.Tag.PATH;
                // Errors not tagged PATH are rethrown unchanged.
                if (tag != pathTag) {
                    throw e;
                }
                String path = this.path;

                if (tag != pathTag) {
                    throw new IllegalStateException("Invalid tag: required Tag.PATH, but was Tag." + error.tag.name());
                }
                // Only a NOT_FOUND path error becomes a FileNotFoundException naming the path,
                // with the original as its cause. Other path errors are rethrown unchanged.
                if (error.detail.tag == ResourceErrorDetail.Tag.NOT_FOUND) {
                    FileNotFoundException fileNotFoundException = new FileNotFoundException(path);
                    fileNotFoundException.initCause(e);
                    throw fileNotFoundException;
                } else {
                    throw e;
                }
            }
        } catch (Throwable t) {
            // Checked exceptions such as FileNotFoundException leave open() undeclared, so callers
            // must catch Exception or Throwable to handle them.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is unchecked, so the original throwable is rethrown unwrapped.
        throw (E) thrown;
    }
}
