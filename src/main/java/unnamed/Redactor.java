package unnamed;

/**
 * Hides secret values in log text.
 */
public final class Redactor {
    private Redactor() {
    }

    /** The value with every character but the first two replaced by '*'. */
    public static String redact(String value) {
        final int shown = Math.min(2, value.length());
        final StringBuilder sb = new StringBuilder(value.length());
        sb.append(value, 0, shown);
        for (int i = shown; i < value.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
