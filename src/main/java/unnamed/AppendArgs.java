/*
 * Holds the position of one upload-session append and writes it as a JSON object through the
 * shared Serializer INSTANCE; reading it back from JSON is rejected.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Argument of 2/files/upload_session/append_v2: the chunk goes at cursor; the session stays open.
 */
public final class AppendArgs {
    public final SessionCursor cursor;

    /**
     * A null cursor fails here, at construction, rather than later while the body is being
     * written.
     */
    public AppendArgs(SessionCursor cursor) {
        if (cursor == null) {
            throw new IllegalArgumentException("Required value for 'cursor' is null");
        }
        this.cursor = cursor;
    }

    public static final class Serializer extends ValueSerializer<AppendArgs> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(AppendArgs value, JsonGenerator g) throws IOException {
            // Output shape: {"cursor": <object from SessionCursor.write>, "close": false}.
            g.writeStartObject();
            g.writeFieldName("cursor");
            SessionCursor.write(value.cursor, g);
            g.writeBooleanField("close", false);
            g.writeEndObject();
        }

        @Override
        public AppendArgs deserialize(JsonParser p) {
            throw new UnsupportedOperationException("request argument, never read");
        }
    }
}
