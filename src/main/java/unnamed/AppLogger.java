/*
 * Static logging front end that sends each message to every sink in the shared logSinks list, in
 * list order; with no sinks, a call does nothing beyond finding its caller. Methods without a tag
 * argument use the first stack frame outside this class as the tag, which makes the tag the class
 * that called the logger. It also captures the default uncaught-exception handler at class load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AppLogger {
    public static final String OWN_CLASS_NAME = AppLogger.class.getName();
    public static final String TAG = "AppLogger";

    public static final List<LogSink> logSinks = new ArrayList<>();

    /**
     * Read once when the class initializes, so a default handler installed later is not reflected
     * here; uncaughtHandler starts equal to it.
     */
    public static final Thread.UncaughtExceptionHandler defaultUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
    public static Thread.UncaughtExceptionHandler uncaughtHandler = defaultUncaughtHandler;

    public static void logInfo(final String message) {
        logInfoTagged(callerClassName(), message);
    }

    public static void logInfoTagged(final String tag, final String message) {
        for (LogSink sink : logSinks) {
            sink.info(tag, message);
        }
    }

    public static void logErrorTagged(final String tag, final String message) {
        for (LogSink sink : logSinks) {
            sink.error(tag, message);
        }
    }

    public static void logException(final Throwable t) {
        final String classNameFirstMethod = callerClassName();

        for (LogSink sink : logSinks) {
            sink.exception(classNameFirstMethod, t);
        }
    }

    public static void logExceptionMessage(final String message, final Throwable t) {
        final String classNameFirstMethod = callerClassName();

        for (LogSink sink : logSinks) {
            sink.exceptionWithMessage(classNameFirstMethod, message, t);
        }
    }

    /**
     * Builds a fresh stack trace and walks it from the innermost frame, skipping frames whose
     * class name equals this class. For a call from AdtsWriter.configure through logInfo, the
     * first two frames belong to AppLogger and the third yields AdtsWriter's class name. Returns
     * "Unknown" if every frame belongs to this class.
     */
    public static String callerClassName() {
        String callerClassName = "Unknown";

        StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        for (int i = 0; i < stackTrace.length; i++) {
            final StackTraceElement element = stackTrace[i];
            final String className = element.getClassName();

            if (className != null && !className.equals(OWN_CLASS_NAME)) {
                callerClassName = className;
                break;
            }
        }

        return callerClassName;
    }

    public static void logWarning(final String message) {
        final String classNameFirstMethod = callerClassName();

        for (LogSink sink : logSinks) {
            sink.warning(classNameFirstMethod, message);
        }
    }

    public static void logDebug(final String message) {
        logDebugTagged(callerClassName(), message);
    }

    public static void logDebugTagged(final String tag, final String message) {
        for (LogSink sink : logSinks) {
            sink.debug(tag, message);
        }
    }

    public static void logError(final String message) {
        logErrorTagged(callerClassName(), message);
    }

    public static void logErrorWithThrowable(final String tag, final String message, final Throwable t) {
        for (LogSink sink : logSinks) {
            sink.errorWithThrowable(tag, message, t);
        }
    }

    public static void logErrorMessageWithThrowable(final String message, final Throwable t) {
        logErrorWithThrowable(callerClassName(), message, t);
    }
}
