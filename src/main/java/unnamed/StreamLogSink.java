/*
 * Implements LogSink by sending every call to a single StreamHandle and mapping each method to an
 * android.util.Log priority. The three warn methods use WARN, verbose uses VERBOSE, the two debug
 * methods use DEBUG and info uses INFO. A method that has no message or no throwable passes null
 * in that position.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class StreamLogSink implements LogSink {
    public final StreamHandle logger;

    public StreamLogSink(Context context, String packageName, String tag, int count) {
        // All four constructor arguments go unchanged to the StreamHandle.
        this.logger = new StreamHandle(context, packageName, tag, count);
    }

    @Override
    public void warnWithThrowable(String tag, Throwable throwable) {
        // This variant has only a throwable, so the message is null.
        logger.write(Log.WARN, tag, null, throwable);
    }

    @Override
    public void warn(String tag, String message) {
        logger.write(Log.WARN, tag, message, null);
    }

    @Override
    public void warnWithDetail(String tag, String message, Throwable throwable) {
        logger.write(Log.WARN, tag, message, throwable);
    }

    @Override
    public void verbose(String tag, String message) {
        logger.write(Log.VERBOSE, tag, message, null);
    }

    @Override
    public void debug(String tag, String message) {
        logger.write(Log.DEBUG, tag, message, null);
    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable throwable) {
        logger.write(Log.DEBUG, tag, message, throwable);
    }

    @Override
    public void info(String tag, String message) {
        logger.write(Log.INFO, tag, message, null);
    }
}
