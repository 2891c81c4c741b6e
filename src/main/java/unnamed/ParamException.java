package unnamed;

/**
 * A mandatory parameter was missing or empty.
 */
public class ParamException extends Exception {
    public ParamException(String message) {
        super(message);
    }
}
