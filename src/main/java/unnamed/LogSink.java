package unnamed;

/**
 * Receives the entries of the app's static logger (AppLogger / Logger2 / Logger) and of StreamLogSink.
 * The two callers name the same levels differently: AppLogger calls warning, error and exception, which
 * a sink without an error level (such as StreamLogSink) receives at its warn level.
 */
public interface LogSink {

    void verbose(String tag, String message);

    void debug(String tag, String message);

    void debugWithThrowable(String tag, String message, Throwable throwable);

    void info(String tag, String message);

    void warn(String tag, String message);

    void warnWithThrowable(String tag, Throwable throwable);

    void warnWithDetail(String tag, String message, Throwable throwable);

    default void warning(String tag, String message) {
        warn(tag, message);
    }

    default void error(String tag, String message) {
        warn(tag, message);
    }

    default void errorWithThrowable(String tag, String message, Throwable throwable) {
        warnWithDetail(tag, message, throwable);
    }

    default void exception(String tag, Throwable throwable) {
        warnWithThrowable(tag, throwable);
    }

    default void exceptionWithMessage(String tag, String message, Throwable throwable) {
        warnWithDetail(tag, message, throwable);
    }
}
