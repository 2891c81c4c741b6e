/*
 * Wraps one non-null Metadata value as a FileOpsResult and converts it to and from JSON.
 * MetadataSerializer writes and reads an object with a single "metadata" field and hands the inner
 * value to Metadata.Serializer. toString uses the same serializer, so the string form is the
 * expanded JSON form. The collapsed flag lets an enclosing serializer write or read the field
 * without this class emitting or expecting its own braces.
 */
package com.dropbox.core.v2.files;

import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StructSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

import unnamed.StringHelper;

public class MetadataWrapper extends FileOpsResult {

    public final Metadata metadata;

    public static class MetadataSerializer extends StructSerializer {
        public static final MetadataSerializer INSTANCE = new MetadataSerializer();

        @Override
        public void serialize(Object value, JsonGenerator output, boolean collapsed) throws IOException {
            MetadataWrapper metadataWrapper = (MetadataWrapper) value;
            // Collapsed output leaves out the braces because the caller owns the surrounding
            // object, so only the field itself is written.
            if (!collapsed) {
                output.writeStartObject();
            }
            output.writeFieldName("metadata");
            Metadata.Serializer.INSTANCE.serialize(metadataWrapper.metadata, output);
            if (!collapsed) {
                output.writeEndObject();
            }
        }

        @Override
        public Object deserialize(JsonParser input, boolean collapsed) throws IOException, JsonParseException {
            String tag;
            // In expanded mode a leading tag may name a subtype. In collapsed mode the caller has
            // already dealt with the tag, so none is read and it stays null.
            if (!collapsed) {
                expectStartObject(input);
                tag = readTag(input);
            } else {
                tag = null;
            }
            // This type has no subtypes, so any tag at all ends in the "No subtype" exception
            // below.
            if (tag == null) {
                Metadata metadata = null;
                // Reads fields until none remain. Unknown fields are skipped, and a repeated
                // "metadata" field keeps the last value read.
                while (input.currentToken() == JsonToken.FIELD_NAME) {
                    String fieldName = input.currentName();
                    input.nextToken();
                    if ("metadata".equals(fieldName)) {
                        metadata = Metadata.Serializer.INSTANCE.deserialize(input);
                    } else {
                        skipValue(input);
                    }
                }
                // A missing "metadata" field throws. The closing brace is checked only after the
                // field is found, and the parsed value is logged together with its collapsed JSON.
                if (metadata != null) {
                    MetadataWrapper metadataWrapper = new MetadataWrapper(metadata);
                    if (!collapsed) {
                        expectEndObject(input);
                    }
                    StoneDeserializerLogger.log(metadataWrapper, INSTANCE.serialize(metadataWrapper, true));
                    return metadataWrapper;
                }
                throw new JsonParseException(input, "Required field \"metadata\" missing.");
            }
            throw new JsonParseException(input, StringHelper.concatThreeStringsPlain("No subtype found that matches tag: \"", tag, "\""));
        }
    }

    public MetadataWrapper(Metadata metadata) {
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
            // Only the exact class matches, so a subclass instance is never equal, even with the
            // same metadata. The constructor forbids null metadata, so the equals call below never
            // runs on a null receiver.
            if (obj.getClass().equals(MetadataWrapper.class)) {
                MetadataWrapper metadataWrapper = (MetadataWrapper) obj;
                Metadata metadata = this.metadata;
                Metadata otherMetadata = metadataWrapper.metadata;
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
        int hash = Arrays.hashCode(new Object[]{this.metadata});
        // Mixes the superclass hash into the metadata hash with the usual multiply-by-31 step.
        return super.hashCode() * 31 + hash;
    }

    @Override
    public String toString() {
        return MetadataSerializer.INSTANCE.serialize(this, false);
    }
}
