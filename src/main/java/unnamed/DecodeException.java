/*
 * JsonParseException subtype for decode errors, built from a message, a message and a cause, or a
 * cause alone.
 */
package unnamed;

import com.google.gson.JsonParseException;

public final class DecodeException extends JsonParseException
{
    public DecodeException(String msg) {
        super(msg);
    }

    public DecodeException(String msg, Throwable th) {
        super(msg, th);
    }

    public DecodeException(Throwable th) {
        super(th);
    }
}
