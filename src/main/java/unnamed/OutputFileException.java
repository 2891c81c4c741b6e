package unnamed;

/**
 * The file a new recording should go to could not be created or opened.
 */
public class OutputFileException extends BaseThrowable {
    public OutputFileException(String message) {
        super(message);
    }

    public OutputFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
