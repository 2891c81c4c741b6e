package unnamed;

/**
 * Text to encode as UTF-8 held a surrogate char without its pair.
 */
public class Utf8EncodeException extends IllegalArgumentException {
    public Utf8EncodeException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
