package unnamed;

/**
 * The app's static logger under the name most files call it by. Every member except the three
 * below is eu0's: Logger2.logInfo, Logger2.logSinks, Logger2.uncaughtHandler and so on are the
 * same methods and fields, so entries reach the sinks registered in eu0.logSinks.
 */
public abstract class Logger2 extends eu0 {

    /**
     * Returns the class name of the first stack frame outside the logger classes (eu0, Logger2,
     * Logger), or "Unknown" when every frame belongs to them.
     */
    static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            final String className = element.getClassName();
            if (className != null && !className.equals(eu0.class.getName())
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
