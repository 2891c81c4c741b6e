/*
 * A checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception.
 */
package unnamed;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }

    public StorageException(Throwable exception) {
        super(exception);
    }

    public StorageException(String message, Throwable exception) {
        super(message, exception);
    }

}
