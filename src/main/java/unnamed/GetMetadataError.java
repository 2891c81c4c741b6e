/*
 * Wraps the tagged route error of the metadata lookup and lets callers test for a missing path.
 */
package unnamed;

/**
 * Error of 2/files/get_metadata: tag "path" with the lookup error ("not_found", ...) as detail.
 */
public final class GetMetadataError extends RouteError {
    public GetMetadataError(String tag, String detail) {
        super(tag, detail);
    }

    /**
     * True only for tag "path" with detail "not_found"; any other pair, including a null detail,
     * gives false.
     */
    public boolean isPathNotFound() {
        return "path".equals(tag) && "not_found".equals(detail);
    }

    public static final class Serializer extends RouteError.Serializer {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        protected RouteError create(String tag, String detail) {
            return new GetMetadataError(tag, detail);
        }
    }
}
