/*
 * Sends each LogSink call straight to android.util.Log, and every method passes its tag through
 * shortTag first. The error and exception methods are overridden so that those entries reach Log.e
 * instead of falling back to the interface's warn level.
 */
package unnamed;

import android.util.Log;

/**
 * LogSink writing every entry to android.util.Log at its own level. A tag that is a class name is
 * shortened to the simple name; a null message is written as "null".
 */
public final class LogcatSink implements LogSink {

    /**
     * Keeps the text after the last dot, so "com.example.Player" gives "Player". A tag with no
     * dot, or ending in a dot, is kept whole, and a null tag becomes "Logger".
     */
    static String shortTag(String tag) {
        if (tag == null) {
            return "Logger";
        }
        final int dot = tag.lastIndexOf('.');
        return dot >= 0 && dot < tag.length() - 1 ? tag.substring(dot + 1) : tag;
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(shortTag(tag), String.valueOf(message));
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(shortTag(tag), String.valueOf(message));
    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable throwable) {
        Log.d(shortTag(tag), String.valueOf(message), throwable);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(shortTag(tag), String.valueOf(message));
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(shortTag(tag), String.valueOf(message));
    }

    @Override
    public void warnWithThrowable(String tag, Throwable throwable) {
        // Log.w given only a throwable logs its stack trace with no message.
        Log.w(shortTag(tag), throwable);
    }

    @Override
    public void warnWithDetail(String tag, String message, Throwable throwable) {
        Log.w(shortTag(tag), String.valueOf(message), throwable);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(shortTag(tag), String.valueOf(message));
    }

    @Override
    public void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(shortTag(tag), String.valueOf(message), throwable);
    }

    @Override
    public void exception(String tag, Throwable throwable) {
        // The throwable's toString serves as the message, so the entry states its class and
        // message in text above the stack trace.
        Log.e(shortTag(tag), String.valueOf(throwable), throwable);
    }

    @Override
    public void exceptionWithMessage(String tag, String message, Throwable throwable) {
        Log.e(shortTag(tag), String.valueOf(message), throwable);
    }
}
