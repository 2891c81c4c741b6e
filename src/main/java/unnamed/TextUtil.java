package unnamed;

/**
 * String building helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * A StringBuilder that starts with text.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
