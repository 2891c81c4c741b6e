package unnamed;

/**
 * The parts of a request URL that a request line is built from.
 */
public interface UrlParts {
    /** The encoded path, starting with "/". */
    String path();

    /** The encoded query without the leading "?", or null when the URL has none. */
    String query();
}
