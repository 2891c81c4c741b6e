/*
 * A checked exception whose only constructor takes a message string.
 */
package unnamed;

public class RecorderException extends Exception {
    public RecorderException(String message) {
        super(message);
    }
}
