/*
 * Fixes a default level of 0 and fetches this class's logger once during class initialization.
 */
package unnamed;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        Logger.getLogger(LoggerHolder.class.getName());
    }
}
