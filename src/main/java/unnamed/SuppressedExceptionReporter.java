/*
 * Attaches exception to cause using Throwable.addSuppressed; per the JDK this throws for a null
 * exception or when both arguments are the same object.
 */
package unnamed;

public class SuppressedExceptionReporter extends SuppressionStrategy {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
