/*
 * Passes its single string straight to the BaseThrowable constructor.
 */
package unnamed;

public class KeyedException extends BaseThrowable {

    public KeyedException(String property) {
        super(property);
    }
}
