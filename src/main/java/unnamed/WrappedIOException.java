/*
 * IOException that wraps any Throwable, passed straight to the superclass as its cause.
 */
package unnamed;

import java.io.IOException;

public class WrappedIOException extends IOException {

    public WrappedIOException(final Throwable t) {
        super(t);
    }

}
