/*
 * Final FrameworkBaseException whose constructors pass a message, a cause, or both directly to the
 * base class.
 */
package unnamed;

public final class FrameworkException extends FrameworkBaseException {
    public FrameworkException(String str) {
        super(str);
    }

    public FrameworkException(Throwable th) {
        super(th);
    }

    public FrameworkException(String str, Throwable th) {
        super(str, th);
    }
}
