/*
 * Defines the constant NONE as 0.
 */
package unnamed;

import java.util.regex.Pattern;

public class PathPatterns {
    public static final int NONE = 0;

    static {
        Pattern.compile("[-_./;:]");
    }
}
