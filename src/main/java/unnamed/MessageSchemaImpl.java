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

    /**
     * The schema of a message type described by messageInfo. The schema tables of the ads SDK's
     * messages are not part of the app, so no schema can be built.
     */
    public static <T> MessageSchemaImpl<T> create(PcmSource messageInfo, Object instantiator, Object listFieldSchema,
                                                  WireFieldMerger<?, ?> unknownFieldSchema, cp2<?> extensionSchema,
                                                  Object mapFieldSchema) {
        throw new UnsupportedOperationException("No message schema is available.");
    }
}
