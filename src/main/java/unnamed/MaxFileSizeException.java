/*
 * Audio error whose message includes the media recorder's extra value.
 */
package unnamed;

public class MaxFileSizeException extends AudioException {

    public MaxFileSizeException(int extra) {
        super("Media recorder reached maximum file size: extra = " + extra);
    }
}
