/*
 * Resolver singleton that ignores both arguments and returns null.
 */
package unnamed;

public final class NullResolver implements Resolver {
    public static final Resolver INSTANCE = new NullResolver();

    @Override
    public final String resolve(String first, String second) {
        return null;
    }
}
