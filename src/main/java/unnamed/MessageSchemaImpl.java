package unnamed;

import java.io.IOException;

/**
 * An ads schema that reads a message field by field from its table of fields, so it can also read
 * a group: parseFields stops after the end-group tag endGroup (or at limit when endGroup is 0) and
 * returns the position after what it read.
 */
public abstract class MessageSchemaImpl<T> implements ProtoSchema<T> {
    public abstract int parseFields(T message, byte[] data, int position, int limit, int endGroup,
                                    ValueHolder registers) throws IOException;
}
