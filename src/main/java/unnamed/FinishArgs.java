/*
 * Holds the two required parts of an upload-session finish request and writes them as one JSON
 * object with a cursor field and a commit field, each written by that part's own writer. The
 * nested Serializer only writes.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Argument of 2/files/upload_session/finish: the last chunk goes at cursor, then the session is
 * committed as commit describes.
 */
public final class FinishArgs {
    public final SessionCursor cursor;
    public final CommitArgs commit;

    public FinishArgs(SessionCursor cursor, CommitArgs commit) {
        // Both parts are required, so the serializer never has to handle a missing field.
        if (cursor == null || commit == null) {
            throw new IllegalArgumentException("Required value for 'cursor' or 'commit' is null");
        }
        this.cursor = cursor;
        this.commit = commit;
    }

    public static final class Serializer extends ValueSerializer<FinishArgs> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(FinishArgs value, JsonGenerator g) throws IOException {
            g.writeStartObject();
            g.writeFieldName("cursor");
            SessionCursor.write(value.cursor, g);
            g.writeFieldName("commit");
            CommitArgs.Serializer.INSTANCE.serialize(value.commit, g);
            g.writeEndObject();
        }

        @Override
        public FinishArgs deserialize(JsonParser p) {
            // Reading is refused because this value only goes out in requests.
            throw new UnsupportedOperationException("request argument, never read");
        }
    }
}
