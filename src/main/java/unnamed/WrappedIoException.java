/*
 * IOException subtype that carries a message and, optionally, an underlying cause, both passed
 * straight to IOException.
 */
package unnamed;

import java.io.IOException;

public class WrappedIoException extends IOException {
    public WrappedIoException(String message) {
        super(message);
    }

    public WrappedIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
