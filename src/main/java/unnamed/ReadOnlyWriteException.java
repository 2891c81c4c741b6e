package unnamed;

/**
 * Thrown by the byte-oriented read and write methods of audio sources and encoders that only move
 * 16-bit samples (readShorts / writeShorts).
 */
public class ReadOnlyWriteException extends UnsupportedOperationException {
    public ReadOnlyWriteException() {
        super("Only 16-bit samples are supported; raw bytes are not.");
    }
}
