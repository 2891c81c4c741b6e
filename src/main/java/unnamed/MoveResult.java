/*
 * Wraps the metadata that a move returns and converts it to and from JSON. The metadata itself is
 * handled by GetMetadataResult's serializer in both directions.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Result of 2/files/move_v2: the metadata of the entry at its new place.
 */
public final class MoveResult {
    public final GetMetadataResult metadata;

    public MoveResult(GetMetadataResult metadata) {
        this.metadata = metadata;
    }

    public static final class Serializer extends ValueSerializer<MoveResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(MoveResult value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            g.writeFieldName("metadata");
            GetMetadataResult.Serializer.INSTANCE.serialize(value.metadata, g);
            g.writeEndObject();
        }

        @Override
        public MoveResult deserialize(JsonParser p) throws IOException {
            expectStartObject(p);
            GetMetadataResult metadata = null;
            // Fields are read while the parser sits on a field name. Any field other than metadata
            // is skipped whole, so extra fields in the answer don't stop parsing.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                final String field = p.getCurrentName();
                // Moves onto the field's value, so the nested deserializer or skip starts on it.
                p.nextToken();
                if ("metadata".equals(field)) {
                    metadata = GetMetadataResult.Serializer.INSTANCE.deserialize(p);
                } else {
                    skip(p);
                }
            }
            expectEndObject(p);
            // metadata is required. An object without it fails here, after its closing brace has
            // already been checked.
            if (metadata == null) {
                throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"metadata\" missing.");
            }
            return new MoveResult(metadata);
        }
    }
}
