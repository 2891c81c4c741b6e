package unnamed;

/**
 * The app's static logger (AppLogger, also called Logger2) with the short level names that the Kotlin
 * files call: info, debug, warn and error. Each writes to every sink in AppLogger.logSinks, tagged with
 * the calling class.
 */
public abstract class Logger extends Logger2 {

    public static void info(final String message) {
        logInfoTagged(callerTag(), message);
    }

    public static void debug(final String message) {
        logDebugTagged(callerTag(), message);
    }

    public static void debug(final String message, final Throwable t) {
        final String tag = callerTag();
        for (LogSink sink : logSinks) {
            sink.debugWithThrowable(tag, message, t);
        }
    }

    public static void warn(final String message) {
        final String tag = callerTag();
        for (LogSink sink : logSinks) {
            sink.warning(tag, message);
        }
    }

    public static void warn(final String message, final Throwable t) {
        final String tag = callerTag();
        for (LogSink sink : logSinks) {
            sink.warnWithDetail(tag, message, t);
        }
    }

    public static void error(final Throwable t) {
        final String tag = callerTag();
        for (LogSink sink : logSinks) {
            sink.exception(tag, t);
        }
    }

    public static void error(final String message, final Throwable t) {
        logErrorWithThrowable(callerTag(), message, t);
    }
}
