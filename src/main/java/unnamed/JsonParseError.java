package unnamed;

import java.io.IOException;

/**
 * Text that is not well-formed JSON, met by a JsonInputParser.
 */
public class JsonParseError extends IOException {
    public JsonParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
