package unnamed;

/**
 * The app's static logger under the name most files call it by. Every member except the three
 * below is AppLogger's: Logger2.logInfo, Logger2.logSinks, Logger2.uncaughtHandler and so on are the
 * same methods and fields, so entries reach the sinks registered in AppLogger.logSinks.
 */
public abstract class Logger2 extends AppLogger {

    /**
     * Returns the class name of the first stack frame outside the logger classes (AppLogger, Logger2,
     * Logger), or "Unknown" when every frame belongs to them.
     */
    static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            final String className = element.getClassName();
            if (className != null && !className.equals(AppLogger.class.getName())
                    && !className.equals(Logger2.class.getName())
                    && !className.equals(Logger.class.getName())) {
                return className;
            }
        }
        return "Unknown";
    }

    /**
     * Same as logException.
     */
    public static void logThrowable(final Throwable t) {
        final String tag = callerTag();
        for (LogSink sink : logSinks) {
            sink.exception(tag, t);
        }
    }

    /**
     * Same as logInfo.
     */
    public static void logMessage(final String message) {
        logInfoTagged(callerTag(), message);
    }

    /**
     * Same as logInfo.
     */
    public static void log(final String message) {
        logInfoTagged(callerTag(), message);
    }
}
