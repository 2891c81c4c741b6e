package unnamed;

import java.io.IOException;

/**
 * Thrown when a copy or upload stops because the user cancelled it, so callers can tell a
 * cancellation apart from a failure.
 */
public class TransferCancelledException extends IOException {
    public TransferCancelledException() {
        super("Transfer cancelled");
    }

    public TransferCancelledException(String message) {
        super(message);
    }
}
