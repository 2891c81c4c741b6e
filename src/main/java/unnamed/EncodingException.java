package unnamed;

import java.io.IOException;

/**
 * Encoding audio failed for a reason other than I/O; the cause says why.
 */
public class EncodingException extends IOException {
    public EncodingException(Throwable cause) {
        super(cause);
    }
}
