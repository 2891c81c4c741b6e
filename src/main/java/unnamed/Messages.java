package unnamed;

/**
 * Builds the messages of the argument checks in AppUtils.
 */
public final class Messages {

    private Messages() {
    }

    /**
     * Puts the arguments, in order, in place of each "%s" of template. Arguments left over are
     * added at the end in square brackets; a "%s" without an argument stays as it is. A null
     * template is written as "null". For example ("%s (%s) must not be negative", "index", -1)
     * gives "index (-1) must not be negative".
     */
    public static String format(String template, Object... args) {
        final String text = String.valueOf(template);
        if (args == null) {
            args = new Object[]{null};
        }
        final StringBuilder builder = new StringBuilder(text.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            final int placeholder = text.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(text, start, placeholder);
            builder.append(args[i++]);
            start = placeholder + 2;
        }
        builder.append(text, start, text.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
