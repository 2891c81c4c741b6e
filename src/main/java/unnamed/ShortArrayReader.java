package unnamed;

/**
 * Reads a short array
 */
public abstract class ShortArrayReader {
    /**
     * Reads from data starting at index start; subclasses define what the returned int means.
     */
    public abstract int read(short[] data, int start);
}
