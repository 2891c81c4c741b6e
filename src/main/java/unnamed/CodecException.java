/*
 * An exception that carries only a message, handed on to BaseThrowable.
 */
package unnamed;

public class CodecException extends BaseThrowable {
    public CodecException(String msg) {
        super(msg);
    }
}
