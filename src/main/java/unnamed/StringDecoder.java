package unnamed;

import java.nio.charset.StandardCharsets;

/*
 * Decodes nothing, on purpose: this project writes no decoder for the app's hidden strings.
 * decode returns the bytes of its input unchanged, so a hidden string stays in its scrambled
 * form wherever it is used.
 */

/**
 * Final step of the hidden-string chain AppUtils.stepChars -> decode -> new String(bytes).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * Returns the UTF-8 bytes of the input, unchanged.
     */
    public static byte[] decode(String input) {
        return input.getBytes(StandardCharsets.UTF_8);
    }
}
