/*
 * Holds the session id returned when an upload session is started. Its nested Serializer writes
 * the id as a single session_id field and reads it back from a response object.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Result of 2/files/upload_session/start: the id of the new session.
 */
public final class StartResult {
    public final String sessionId;

    public StartResult(String sessionId) {
        this.sessionId = sessionId;
    }

    public static final class Serializer extends ValueSerializer<StartResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(StartResult value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            g.writeStringField("session_id", value.sessionId);
            g.writeEndObject();
        }

        @Override
        public StartResult deserialize(JsonParser p) throws IOException {
            expectStartObject(p);
            String sessionId = null;
            // The loop runs while the parser sits on a field name, so readString and skip must
            // leave it on the next field name or on the closing brace. Unknown fields are skipped.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                final String field = p.getCurrentName();
                p.nextToken();
                if ("session_id".equals(field)) {
                    sessionId = readString(p);
                } else {
                    skip(p);
                }
            }
            expectEndObject(p);
            // A response without session_id fails here rather than yielding a null id. If
            // session_id appears twice, the last value wins.
            if (sessionId == null) {
                throw new com.fasterxml.jackson.core.JsonParseException(p, "Required field \"session_id\" missing.");
            }
            return new StartResult(sessionId);
        }
    }
}
