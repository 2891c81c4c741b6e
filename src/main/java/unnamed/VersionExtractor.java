package unnamed;

/**
 * Reads an SDK's version from something the registry provides, such as the Context.
 */
public interface VersionExtractor<T> {
    String extract(T source);
}
