/*
 * An IOException subtype whose only constructor takes a message string.
 */
package unnamed;

import java.io.IOException;

public class NetworkIOException extends IOException {
    public NetworkIOException(String errorMessage) {
        super(errorMessage);
    }
}
