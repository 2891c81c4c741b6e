/*
 * Passes the cause straight to BaseThrowable with no added state.
 */
package unnamed;

public class WrappedThrowable extends BaseThrowable {
    public WrappedThrowable(Throwable cause) {
        super(cause);
    }
}
