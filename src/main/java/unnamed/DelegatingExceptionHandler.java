/*
 * Uncaught-exception handler that forwards every thread and throwable, unchanged, to the handler
 * supplied at construction.
 */
package unnamed;

public class DelegatingExceptionHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public DelegatingExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        // Not checked for null. A null handler makes uncaughtException throw NullPointerException.
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        defaultHandler.uncaughtException(t, e);
    }

}
