package unnamed;

import java.io.IOException;

/**
 * A measurement schema that reads a message field by field from its table of fields, so it can also
 * read a group: parseMessage stops after the end-group tag endGroup (or at limit when endGroup is
 * 0) and returns the position after what it read.
 */
public abstract class MessageSchema<T> implements Schema<T> {
    public abstract int parseMessage(T message, byte[] data, int position, int limit, int endGroup,
                                     DecodeState state) throws IOException;
}
