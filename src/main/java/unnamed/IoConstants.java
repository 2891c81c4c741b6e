package unnamed;

/**
 * Size of the scratch buffer used when a stream is read through to its end.
 */
public final class IoConstants {
    public static final int bufferSize = 8192;
}
