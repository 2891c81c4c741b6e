/*
 * IOException subtype for MP3 encoding failures, so callers that already catch IOException also
 * catch it.
 */
package unnamed;

import java.io.IOException;

public class Mp3EncodingException extends IOException {
    public Mp3EncodingException(String message) {
        super(message);
    }

    public Mp3EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
