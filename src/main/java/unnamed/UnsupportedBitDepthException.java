/*
 * IOException whose message names the rejected depth, e.g. 24 gives "24-bit samples are not
 * supported."
 */
package unnamed;

import java.io.IOException;

public class UnsupportedBitDepthException extends IOException {
    public UnsupportedBitDepthException(int bitDepth) {
        super(bitDepth + "-bit samples are not supported.");
    }
}
