/*
 * Last-chance handler for uncaught exceptions. It logs the crash and then logs a dump of every
 * live thread, giving each thread's name, priority, id, state, group, flags and stack, with the
 * crashing thread marked. After that it forwards to Logger2.uncaughtHandler if one is set. A
 * failure while building the dump is logged and does not stop the forwarding.
 */
package unnamed;

import java.util.Map;

public final class ThreadDumpHandler implements Thread.UncaughtExceptionHandler {

    public static final ThreadDumpHandler INSTANCE = new ThreadDumpHandler();

    @Override
    public final void uncaughtException(Thread thread, Throwable crashError) {
        // The crash is logged before the dump, so it is recorded even if the dump fails.
        Logger2.logErrorWithThrowable(Logger2.TAG, "Last chance: handling uncaught exception " + crashError + " for thread " + thread, crashError);
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Thread dump:\n");
            for (Map.Entry entry : Thread.getAllStackTraces().entrySet()) {
                Thread t2 = (Thread) entry.getKey();
                StackTraceElement[] trace = (StackTraceElement[]) entry.getValue();
                if (t2 != null) {
                    // Each header reads like "main" prio=5 tid=1 RUNNABLE CRASHED, then the group
                    // line and the alive/interrupted line.
                    builder.append("\"");
                    builder.append(t2.getName());
                    builder.append("\"");
                    builder.append(" prio=");
                    builder.append(t2.getPriority());
                    builder.append(" tid=");
                    builder.append(t2.getId());
                    builder.append(" ");
                    builder.append(t2.getState());
                    builder.append(thread == t2 ? " CRASHED\n" : "\n");
                    builder.append(" | group=");
                    builder.append(t2.getThreadGroup());
                    builder.append("\n");
                    builder.append(" | alive=");
                    builder.append(t2.isAlive());
                    builder.append(" interrupted=");
                    builder.append(t2.isInterrupted());
                    builder.append("\n");
                }
                // A null key or trace only skips that part, and a blank line still separates the
                // entries.
                if (trace != null) {
                    for (StackTraceElement elt : trace) {
                        builder.append("at ");
                        builder.append(elt);
                        builder.append("\n");
                    }
                }
                builder.append("\n");
            }
            Logger2.logErrorTagged(Logger2.TAG, builder.toString());
        } catch (Exception ex) {
            Logger2.logErrorWithThrowable(Logger2.TAG, "Unable to obtain stack traces", ex);
        }
        // Forwarding comes last so both log entries are written first; if no handler is set,
        // handling ends here.
        Thread.UncaughtExceptionHandler defaultHandler = Logger2.uncaughtHandler;
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, crashError);
        }
    }

}
