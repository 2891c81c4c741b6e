package unnamed;

import java.io.IOException;

/**
 * A file type or codec profile, given by its number, that can't be used here.
 */
public class InvalidFileTypeException extends IOException {
    public final int type;

    public InvalidFileTypeException(int type) {
        super("File type or profile " + type + " not supported.");
        this.type = type;
    }
}
