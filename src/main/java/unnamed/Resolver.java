package unnamed;

/**
 * Looks up a value from two strings; null means nothing was found. {@link NullResolver} never
 * finds anything.
 */
public interface Resolver {
    String resolve(String first, String second);
}
