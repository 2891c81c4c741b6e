/*
 * Error for media recorder failures, carrying both raw codes in its message.
 */
package unnamed;

public class MediaRecorderException extends AudioException {
    public MediaRecorderException(int what, int extra) {
        super("Unknown media recorder error: what = " + what + ", extra = " + extra);
    }
}
