package unnamed;

import java.io.IOException;
import java.util.Arrays;

public class MetadataWrapper extends OperationResult {

    public final EntryMetadata metadata;

    /**
     * When collapsed is set, the fields are written into or read from an enclosing object. No
     * braces and no tag are handled here in that case.
     */
    public static class MetadataSerializer extends ObjectSerializer {
        public static final MetadataSerializer INSTANCE = new MetadataSerializer();

        @Override
        public void serialize(Object value, JsonOutput output, boolean collapsed) throws IOException {
            MetadataWrapper metadataWrapper = (MetadataWrapper) value;
            if (!collapsed) {
                output.writeStartObject();
            }
            output.writeFieldName("metadata");
            EntryMetadata.Serializer.INSTANCE.serialize(metadataWrapper.metadata, output);
            if (!collapsed) {
                output.writeEndObject();
            }
        }

        @Override
        public Object deserialize(JsonInput input, boolean collapsed) throws JsonInputException {
            String tag;
            if (!collapsed) {
                BaseSerializer.expectStartObject(input);
                // Any tag is an error, because this type has no subtypes.
                tag = TaggedSerializer.readTag(input);
            } else {
                tag = null;
            }
            if (tag == null) {
                EntryMetadata metadata = null;
                // Unknown fields are skipped. If "metadata" appears more than once, the last one
                // wins.
                while (input.currentToken() == JsonTokenKind.FIELD_NAME) {
                    String fieldName = input.currentName();
                    input.nextToken();
                    if ("metadata".equals(fieldName)) {
                        metadata = EntryMetadata.Serializer.INSTANCE.deserialize(input);
                    } else {
                        BaseSerializer.skipValue(input);
                    }
                }
                // The closing brace is checked only after the required field has been found.
                if (metadata != null) {
                    MetadataWrapper metadataWrapper = new MetadataWrapper(metadata);
                    if (!collapsed) {
                        BaseSerializer.expectEndObject(input);
                    }
                    DeserializationLog.log(metadataWrapper, INSTANCE.toJson(metadataWrapper, true));
                    return metadataWrapper;
                }
                throw new JsonInputException(input, "Required field \"metadata\" missing.");
            }
            throw new JsonInputException(input, StringHelper.concatThreeStringsPlain("No subtype found that matches tag: \"", tag, "\""));
        }
    }

    /**
     * metadata is never null after construction, and equals and hashCode rely on that.
     */
    public MetadataWrapper(EntryMetadata metadata) {
        if (metadata != null) {
            this.metadata = metadata;
        } else {
            throw new IllegalArgumentException("Required value for 'metadata' is null");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null) {
            // Requires an exact class match, so a subclass instance never equals a
            // MetadataWrapper.
            if (obj.getClass().equals(MetadataWrapper.class)) {
                MetadataWrapper metadataWrapper = (MetadataWrapper) obj;
                EntryMetadata metadata = this.metadata;
                EntryMetadata otherMetadata = metadataWrapper.metadata;
                if (metadata == otherMetadata) {
                    return true;
                }
                return metadata.equals(otherMetadata);
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For one element this is 31 + metadata.hashCode(); for example, a hash of 5 gives 36.
        int hash = Arrays.hashCode(new Object[]{this.metadata});
        return super.hashCode() * 31 + hash;
    }

    @Override
    public String toString() {
        return MetadataSerializer.INSTANCE.toJson(this, false);
    }
}
