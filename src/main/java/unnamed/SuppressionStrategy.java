package unnamed;

/**
 * How a suppressed exception is recorded against the exception that was thrown.
 * SuppressedExceptionReporter uses Throwable.addSuppressed; ThrowableSuppressionStrategy keeps
 * the list in a side cache.
 */
public abstract class SuppressionStrategy {
    public abstract void addSuppressed(Throwable cause, Throwable suppressed);
}
