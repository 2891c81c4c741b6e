/*
 * Holds a position in an upload session and writes it as the JSON object with session_id and
 * offset that the upload routes send.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * An upload session and the offset at which the next chunk starts.
 */
public final class SessionCursor {
    public final String sessionId;
    public final long offset;

    public SessionCursor(String sessionId, long offset) {
        // The id is required, while offset accepts any long, zero included.
        if (sessionId == null) {
            throw new IllegalArgumentException("Required value for 'sessionId' is null");
        }
        this.sessionId = sessionId;
        this.offset = offset;
    }

    static void write(SessionCursor cursor, JsonGenerator g) throws IOException {
        g.writeStartObject();
        g.writeStringField("session_id", cursor.sessionId);
        g.writeNumberField("offset", cursor.offset);
        g.writeEndObject();
    }
}
