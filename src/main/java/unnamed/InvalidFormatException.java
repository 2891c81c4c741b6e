package unnamed;

import java.io.IOException;

/**
 * The file's audio is not in the format the operation needs.
 */
public class InvalidFormatException extends IOException {
    public InvalidFormatException(String message) {
        super(message);
    }
}
