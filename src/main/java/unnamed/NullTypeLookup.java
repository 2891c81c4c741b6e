/*
 * Lookup that supports no class, so messageInfoFor is not expected to be reached; it throws
 * IllegalStateException if it is.
 */
package unnamed;

public final class NullTypeLookup implements MessageInfoFactory {
    @Override
    public final boolean isSupported(Class<?> cls) {
        return false;
    }

    @Override
    public final PcmSource messageInfoFor(Class<?> cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
