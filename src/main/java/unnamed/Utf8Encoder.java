package unnamed;

/**
 * An abstract UTF-8 encoder.
 */
public abstract class Utf8Encoder {

    /**
     * Decodes a range of UTF-8 bytes into a String.
     */
    public abstract String decodeToString(final byte[] bytes, int offset, int length);

    /**
     * Encodes a CharSequence as UTF-8 into the given byte array range.
     */
    public abstract int encodeChars(final CharSequence input, final byte[] dest, int offset, int maxElements);

    /**
     * Counterpart of encodeChars for a single code point, bounded by the same dest, offset and
     * maxElements.
     */
    public abstract int encodePartial(int cp, final byte[] dest, int offset, int maxElements);
}
