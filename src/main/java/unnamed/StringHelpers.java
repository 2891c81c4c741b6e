package unnamed;

import android.content.Context;

/**
 * The StringHelper members under the names the main activity calls them by.
 */
public final class StringHelpers {

    private StringHelpers() {
    }

    /**
     * "&lt;package name&gt;." followed by action, appended to sb; returns the builder's whole
     * content (StringHelper.appendContextInfo).
     */
    public static String buildAction(Context context, StringBuilder sb, String action) {
        return StringHelper.appendContextInfo(context, sb, action);
    }

    /**
     * A new builder holding s (StringHelper.newBuilderOne).
     */
    public static StringBuilder newBuilder(String s) {
        return StringHelper.newBuilderOne(s);
    }

    /**
     * Logs s followed by value at info level; a null value is written as "null".
     */
    public static void logWithValue(String s, Object value) {
        Logger2.logInfo(s + value);
    }
}
