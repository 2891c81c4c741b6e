package unnamed;

/*
 * Decodes nothing, on purpose: this project writes no decoder for the app's hidden strings.
 * decode returns the bytes of its input unchanged (through StringDecoder.decode, the same step
 * under another name).
 */

/**
 * Final step of the hidden-string chain AppUtils.stepChars -> decode -> new String(bytes), under
 * the name the Java purchase/consent code and the main activity call it by.
 */
public final class Codec {

    private Codec() {
    }

    /**
     * Returns the UTF-8 bytes of the input, unchanged.
     */
    public static byte[] decode(String input) {
        return StringDecoder.decode(input);
    }
}
